/*
 * Stand-in for the maker's database service: the results of an ObjectQuery, one page at a time.
 */
package org.welvelix.services.database;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Counts rows once, then loads each 20-row page by offset in a fresh session, binding the query's
 * values.
 */
public class DBObjectPageList extends org.welvelix.commons.utils.PageList {

  private final HibernateService service;

  private final ObjectQuery query;

  public DBObjectPageList(HibernateService service, ObjectQuery query) throws Exception {
    super(20);
    this.service = service;
    this.query = query;
    try (Session session = service.openSession()) {
      setAvailable(bind(session.createQuery(query.getHibernateCountQuery(), Long.class)).getSingleResult().intValue());
    }
  }

  @Override
  protected List<?> load(int first, int count) throws Exception {
    try (Session session = service.openSession()) {
      return bind(session.createQuery(query.getHibernateQuery(), Object.class)).setFirstResult(first).setMaxResults(count).list();
    }
  }

  private <T> Query<T> bind(Query<T> hql) {
    query.getParameters().forEach(hql::setParameter);
    return hql;
  }
}
