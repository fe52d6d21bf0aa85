/*
 * The around advice sends each marked method one of two ways: atomic ones through
 * proceedAtomically, others through a container request. proceedAtomically joins an active
 * entity-manager transaction, or begins one and opens a SpringScope that binds thread-local Spring
 * state while the method runs. The scope is closed before the transaction ends, and the callbacks
 * taken from it are then told the outcome. SpringScope records at creation what it added, so close
 * removes only that and restores the previous actual-transaction flag.
 */
package io.melbetro.common;

import java.util.List;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;
import jakarta.persistence.RollbackException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.orm.jpa.EntityManagerHolder;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionSynchronizationUtils;
import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.container.component.RequestLifeCycle;

/**
 * Runs a method marked {@code @ContainerTransactional(atomic = true)} in one transaction of the
 * container's entity manager, or in the one already active. While it runs, Spring code sees that
 * entity manager and that transaction, and its synchronizations run around the real commit or
 * rollback, once the Spring scope is closed. Any other marked method runs in a request of the
 * current container, or in the one already open.
 */
@Aspect
public class ContainerTransactionalAspect {

  /**
   * Matches the execution of any method carrying the annotation, whatever its return type, name or
   * parameters.
   */
  @Around("execution(@io.melbetro.common.ContainerTransactional * *(..))")
  public Object around(ProceedingJoinPoint point) throws Throwable {
    if (isAtomic(point)) {
      return proceedAtomically(point, ExoContainerContext.getService(EntityManagerService.class));
    }
    // The request is ended in finally, so it closes even when the method throws.
    RequestLifeCycle.begin(ExoContainerContext.getCurrentContainer());
    try {
      return point.proceed();
    } finally {
      RequestLifeCycle.end();
    }
  }

  public boolean isAtomic(ProceedingJoinPoint point) {
    Signature signature = point.getSignature();
    // Only a method signature carries the Method whose annotation decides; any other signature
    // counts as not atomic.
    if (!(signature instanceof MethodSignature)) {
      return false;
    }
    ContainerTransactional annotation = ((MethodSignature) signature).getMethod().getAnnotation(ContainerTransactional.class);
    return annotation != null && annotation.atomic();
  }

  public Object proceedAtomically(ProceedingJoinPoint point, EntityManagerService service) throws Throwable {
    // Without the service there is no entity manager to use, so the method runs with no
    // transaction.
    if (service == null) {
      return point.proceed();
    }
    EntityManager entityManager = service.getEntityManager();
    if (entityManager == null) {
      throw new IllegalStateException("No entity manager to run " + point.getSignature() + " in a transaction");
    }
    EntityTransaction transaction = entityManager.getTransaction();
    // A joined transaction belongs to whoever began it, so a failure here only marks it
    // rollback-only, and that owner's rollback-only check after its own method returns turns this
    // into a rollback.
    if (transaction.isActive()) {
      try {
        return point.proceed();
      } catch (Throwable t) {
        transaction.setRollbackOnly();
        throw t;
      }
    }
    // The scope is opened before begin, and closed again if begin fails, so no Spring state stays
    // bound to the thread.
    SpringScope scope = new SpringScope(service.getEntityManagerFactory(), entityManager);
    try {
      transaction.begin();
    } catch (Throwable t) {
      scope.close();
      throw t;
    }
    Object result;
    try {
      result = point.proceed();
    } catch (Throwable t) {
      // Before-completion callbacks run while still registered, the list is taken before close
      // clears them, and rollback is skipped when the method already ended the transaction.
      List<TransactionSynchronization> synchronizations = scope.beforeCompletion();
      scope.close();
      if (transaction.isActive()) {
        transaction.rollback();
      }
      TransactionSynchronizationUtils.invokeAfterCompletion(synchronizations, TransactionSynchronization.STATUS_ROLLED_BACK);
      throw t;
    }
    // A normal return still rolls back when something, such as a joined inner call, marked the
    // transaction rollback-only; the caller then gets a RollbackException.
    if (transaction.isActive() && transaction.getRollbackOnly()) {
      List<TransactionSynchronization> synchronizations = scope.beforeCompletion();
      scope.close();
      transaction.rollback();
      boolean stillActive = transaction.isActive();
      TransactionSynchronizationUtils.invokeAfterCompletion(synchronizations, TransactionSynchronization.STATUS_ROLLED_BACK);
      throw new RollbackException("The transaction of " + point.getSignature() + " was marked rollback-only"
          + (stillActive ? " and is still active after its rollback" : " and was rolled back"));
    }
    // Before-commit and then before-completion callbacks run while the scope is still open; the
    // commit itself happens only after close.
    List<TransactionSynchronization> synchronizations = scope.beforeCommit();
    scope.close();
    try {
      transaction.commit();
    } catch (RollbackException e) {
      TransactionSynchronizationUtils.invokeAfterCompletion(synchronizations, TransactionSynchronization.STATUS_ROLLED_BACK);
      throw e;
    } catch (RuntimeException e) {
      TransactionSynchronizationUtils.invokeAfterCompletion(synchronizations, TransactionSynchronization.STATUS_UNKNOWN);
      throw e;
    }
    TransactionSynchronizationUtils.invokeAfterCommit(synchronizations);
    TransactionSynchronizationUtils.invokeAfterCompletion(synchronizations, TransactionSynchronization.STATUS_COMMITTED);
    return result;
  }

  /**
   * What this aspect opened for Spring: the entity manager bound on its factory and the
   * synchronization, unless an outer Spring transaction already had them.
   */
  private static final class SpringScope {

    private final EntityManagerFactory factory;

    private final boolean ownHolder;

    private final boolean ownSynchronization;

    private final boolean previousActual;

    SpringScope(EntityManagerFactory factory, EntityManager entityManager) {
      this.factory = factory;
      // True only when nothing was bound on the factory, for example by an outer Spring
      // transaction; close unbinds only in that case.
      ownHolder = !TransactionSynchronizationManager.hasResource(factory);
      if (ownHolder) {
        EntityManagerHolder holder = new EntityManagerHolder(entityManager);
        holder.setSynchronizedWithTransaction(true);
        TransactionSynchronizationManager.bindResource(factory, holder);
      }
      ownSynchronization = !TransactionSynchronizationManager.isSynchronizationActive();
      if (ownSynchronization) {
        TransactionSynchronizationManager.initSynchronization();
      }
      previousActual = TransactionSynchronizationManager.isActualTransactionActive();
      TransactionSynchronizationManager.setActualTransactionActive(true);
    }

    List<TransactionSynchronization> beforeCommit() {
      // When an outer Spring transaction owns the synchronization, its callbacks are left to that
      // owner, and the empty list makes the later after-commit and after-completion calls do
      // nothing.
      if (!ownSynchronization) {
        return List.of();
      }
      TransactionSynchronizationUtils.triggerBeforeCommit(false);
      return beforeCompletion();
    }

    List<TransactionSynchronization> beforeCompletion() {
      if (!ownSynchronization) {
        return List.of();
      }
      TransactionSynchronizationUtils.triggerBeforeCompletion();
      return TransactionSynchronizationManager.getSynchronizations();
    }

    void close() {
      if (ownHolder) {
        TransactionSynchronizationManager.unbindResource(factory);
      }
      if (ownSynchronization) {
        TransactionSynchronizationManager.clearSynchronization();
      }
      // Restored even when nothing else was owned, since the constructor always sets the flag.
      TransactionSynchronizationManager.setActualTransactionActive(previousActual);
    }
  }
}
