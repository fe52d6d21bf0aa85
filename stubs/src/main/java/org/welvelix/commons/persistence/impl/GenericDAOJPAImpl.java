/*
 * Stand-in for the maker's persistence framework: a DAO of one entity type whose operations run in
 * a transaction of the thread's entity manager, their own unless one is already active.
 */
package org.welvelix.commons.persistence.impl;

import java.util.function.Function;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityTransaction;

public abstract class GenericDAOJPAImpl<E, ID> {

  private final EntityManagerService service;

  private final Class<E> type;

  protected GenericDAOJPAImpl(EntityManagerService service, Class<E> type) {
    this.service = service;
    this.type = type;
  }

  public E find(ID id) {
    return inTransaction(em -> em.find(type, id));
  }

  public E create(E entity) {
    return inTransaction(em -> {
      em.persist(entity);
      return entity;
    });
  }

  public E update(E entity) {
    return inTransaction(em -> em.merge(entity));
  }

  public void delete(E entity) {
    inTransaction(em -> {
      em.remove(em.contains(entity) ? entity : em.merge(entity));
      return null;
    });
  }

  protected <T> T inTransaction(Function<EntityManager, T> work) {
    EntityManager entityManager = service.getEntityManager();
    EntityTransaction transaction = entityManager.getTransaction();
    if (transaction.isActive()) {
      return work.apply(entityManager);
    }
    entityManager.clear();
    transaction.begin();
    try {
      T result = work.apply(entityManager);
      transaction.commit();
      return result;
    } catch (RuntimeException e) {
      if (transaction.isActive()) {
        transaction.rollback();
      }
      throw e;
    }
  }
}
