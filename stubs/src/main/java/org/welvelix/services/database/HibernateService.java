/*
 * Stand-in for the maker's database service: Hibernate ORM on an H2 database. Callers save, update
 * and flush without a transaction and never close their sessions, so every statement runs in
 * auto-commit on a pooled connection that is handed back after the statement. The text of an
 * ObjectQuery group-by query is recorded with its values, and a session of this service binds them
 * when it is given that text (or that text with more appended).
 */
package org.welvelix.services.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.h2.jdbcx.JdbcConnectionPool;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.SessionDelegatorBaseImpl;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.query.spi.QueryImplementor;
import org.welvelix.container.xml.InitParams;

public class HibernateService {

  private static final ThreadLocal<Object[]> RECORDED = new ThreadLocal<>();

  private final SessionFactory factory;

  /**
   * Reads the properties-param "hibernate.properties" (with hibernate.connection.url, username and
   * password) and the values-param "mapping-files" (hbm.xml resources).
   */
  public HibernateService(InitParams params) {
    Properties properties = new Properties();
    properties.putAll(params.getPropertiesParam("hibernate.properties").getProperties());
    properties.put("hibernate.connection.datasource",
                   JdbcConnectionPool.create((String) properties.remove("hibernate.connection.url"),
                                             (String) properties.remove("hibernate.connection.username"),
                                             (String) properties.remove("hibernate.connection.password")));
    properties.put("hibernate.connection.handling_mode", "DELAYED_ACQUISITION_AND_RELEASE_AFTER_STATEMENT");
    properties.put("hibernate.allow_update_outside_transaction", "true");
    Configuration configuration = new Configuration().addProperties(properties);
    for (String mapping : params.getValuesParam("mapping-files").getValues()) {
      configuration.addResource(mapping);
    }
    factory = configuration.buildSessionFactory();
  }

  public Session openSession() {
    return new BindingSession((SessionImplementor) factory.openSession());
  }

  static void record(String query, Map<String, Object> parameters) {
    RECORDED.set(new Object[] { query, new LinkedHashMap<>(parameters) });
  }

  private static class BindingSession extends SessionDelegatorBaseImpl {

    BindingSession(SessionImplementor delegate) {
      super(delegate);
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public QueryImplementor createQuery(String queryString) {
      QueryImplementor query = super.createQuery(queryString);
      Object[] recorded = RECORDED.get();
      if (recorded != null && queryString.startsWith((String) recorded[0])) {
        RECORDED.remove();
        ((Map<String, Object>) recorded[1]).forEach(query::setParameter);
      }
      return query;
    }
  }
}
