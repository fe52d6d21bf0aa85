/*
 * Stand-in for the maker's kernel: the request of the current thread on a container. Requests nest;
 * the outermost one runs in a transaction of the container's entity manager, committed (or rolled
 * back when marked so) when it ends, and the entity manager is then closed.
 */
package org.welvelix.container.component;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityTransaction;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.container.ExoContainer;

public final class RequestLifeCycle {

  private static final ThreadLocal<Object[]> CURRENT = new ThreadLocal<>();

  private RequestLifeCycle() {
  }

  public static void begin(ExoContainer container) {
    Object[] request = CURRENT.get();
    if (request != null) {
      request[1] = (Integer) request[1] + 1;
      return;
    }
    EntityManagerService service = container.getComponentInstanceOfType(EntityManagerService.class);
    EntityManager entityManager = service == null ? null : service.getEntityManager();
    if (entityManager != null && !entityManager.getTransaction().isActive()) {
      entityManager.getTransaction().begin();
    }
    CURRENT.set(new Object[] { entityManager, 1 });
  }

  public static void end() {
    Object[] request = CURRENT.get();
    if (request == null) {
      return;
    }
    int depth = (Integer) request[1] - 1;
    if (depth > 0) {
      request[1] = depth;
      return;
    }
    CURRENT.remove();
    EntityManager entityManager = (EntityManager) request[0];
    if (entityManager == null) {
      return;
    }
    try {
      EntityTransaction transaction = entityManager.getTransaction();
      if (transaction.isActive()) {
        if (transaction.getRollbackOnly()) {
          transaction.rollback();
        } else {
          transaction.commit();
        }
      }
    } finally {
      entityManager.close();
    }
  }
}
