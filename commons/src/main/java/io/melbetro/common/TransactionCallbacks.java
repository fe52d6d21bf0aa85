package io.melbetro.common;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityTransaction;
import jakarta.transaction.Synchronization;

import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.welvelix.commons.persistence.impl.EntityManagerService;

/**
 * Runs callbacks once the active transaction of the current entity manager completes.
 */
public class TransactionCallbacks {

  private static final Logger LOG = LoggerFactory.getLogger(TransactionCallbacks.class);

  private TransactionCallbacks() {
  }

  /**
   * Registers the callback to run after the active transaction completes, committed or rolled
   * back. Returns false, registering nothing, when no transaction is active.
   */
  public static boolean afterCompletion(EntityManagerService service, Runnable callback) {
    EntityManager entityManager = service == null ? null : service.getEntityManager();
    if (entityManager == null) {
      return false;
    }
    EntityTransaction transaction = entityManager.getTransaction();
    if (!(transaction instanceof Transaction) || !transaction.isActive()) {
      return false;
    }
    ((Transaction) transaction).registerSynchronization(new Synchronization() {
      @Override
      public void beforeCompletion() {
        // Nothing to do before the completion
      }

      @Override
      public void afterCompletion(int status) {
        try {
          callback.run();
        } catch (RuntimeException e) {
          LOG.error("A callback run after the transaction completed failed", e);
        }
      }
    });
    return true;
  }
}
