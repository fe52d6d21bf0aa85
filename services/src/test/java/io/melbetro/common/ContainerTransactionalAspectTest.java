/*
 * Tests an aspect that runs a join point inside a JPA resource-local transaction taken from an
 * EntityManagerService, and that mirrors it into Spring's thread-bound transaction state so Spring
 * code called by the method sees a transaction. Mocks supply the entity manager and its
 * transaction, and each test decides through stubs whether the transaction is already active (the
 * aspect joins it) or not (the aspect begins, commits or rolls back). Many tests record Spring
 * state from inside proceed(), commit(), rollback() or a registered synchronization, which pins
 * the order: Spring scope opened during the method, closed before the commit or rollback,
 * callbacks run after completion. Because TransactionSynchronizationManager keeps per-thread
 * static state, tearDown resets it so one failing test can't leak into the next. The last tests
 * check how isAtomic reads the annotation.
 */
package io.melbetro.common;

import static java.lang.Boolean.FALSE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.lenient;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.springframework.transaction.support.TransactionSynchronization.STATUS_COMMITTED;
import static org.springframework.transaction.support.TransactionSynchronization.STATUS_ROLLED_BACK;
import static org.springframework.transaction.support.TransactionSynchronizationManager.bindResource;
import static org.springframework.transaction.support.TransactionSynchronizationManager.hasResource;
import static org.springframework.transaction.support.TransactionSynchronizationManager.isActualTransactionActive;
import static org.springframework.transaction.support.TransactionSynchronizationManager.isSynchronizationActive;
import static org.springframework.transaction.support.TransactionSynchronizationManager.registerSynchronization;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;
import jakarta.persistence.RollbackException;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.InOrder;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;
import org.springframework.orm.jpa.EntityManagerHolder;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * MockitoExtension uses strict stubs, so a stub a test never uses fails that test unless it is
 * declared lenient.
 */
@ExtendWith(MockitoExtension.class)
class ContainerTransactionalAspectTest {

  /**
   * A plain sentinel whose identity, checked with assertSame, proves the aspect hands back the
   * join point's value unchanged.
   */
  private static final Object                RESULT                 = new Object();

  /**
   * Stands for the advised method; tests stub proceed() with answers that inspect the thread's
   * transaction state while the method runs.
   */
  @Mock
  private ProceedingJoinPoint                point;

  @Mock
  private EntityManagerService               entityManagerService;

  @Mock
  private EntityManagerFactory               entityManagerFactory;

  @Mock
  private EntityManager                      entityManager;

  /**
   * An unstubbed isActive() returns false, so unless a test stubs it the aspect finds no running
   * transaction and begins its own.
   */
  @Mock
  private EntityTransaction                  transaction;

  /**
   * JUnit builds a new test instance per test method, so each test gets a fresh aspect, called
   * directly rather than through a Spring proxy.
   */
  private ContainerTransactionalAspect       aspect                 = new ContainerTransactionalAspect();

  @BeforeEach
  void setUp() {
    // Lenient because the tests with a null service and the isAtomic tests never reach these
    // stubs, and strict stubbing would fail them.
    lenient().when(entityManagerService.getEntityManager()).thenReturn(entityManager);
    lenient().when(entityManagerService.getEntityManagerFactory()).thenReturn(entityManagerFactory);
    lenient().when(entityManager.getTransaction()).thenReturn(transaction);
  }

  /**
   * True only when all three thread-bound markers are cleared: no holder bound under the factory
   * key, no synchronization list, and no actual-transaction flag. It is checked both after a call
   * and from inside commit or rollback answers.
   */
  private boolean isSpringScopeClosed() {
    return !TransactionSynchronizationManager.hasResource(entityManagerFactory)
        && !TransactionSynchronizationManager.isSynchronizationActive()
        && !TransactionSynchronizationManager.isActualTransactionActive();
  }

  /**
   * unbindResourceIfPossible returns quietly when nothing is bound, so tearDown also works after a
   * test that passed and left nothing behind.
   */
  @AfterEach
  void tearDown() { // NOSONAR
    // Avoid leaking the synchronization state of a failing test
    TransactionSynchronizationManager.unbindResourceIfPossible(entityManagerFactory);
    // clearSynchronization throws IllegalStateException when no synchronization is active, hence
    // the guard.
    if (TransactionSynchronizationManager.isSynchronizationActive()) {
      TransactionSynchronizationManager.clearSynchronization();
    }
    // Setting the flag to false is harmless when it already is, so no guard is needed here.
    TransactionSynchronizationManager.setActualTransactionActive(false);
  }

  @Test
  void testCommitWhenTheMethodReturns() throws Throwable { // NOSONAR
    when(point.proceed()).thenReturn(RESULT);

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));

    // One InOrder over both mocks proves begin precedes the method and the commit follows it, not
    // just that each call happened.
    InOrder order = inOrder(transaction, point);
    order.verify(transaction).begin();
    order.verify(point).proceed();
    order.verify(transaction).commit();
    verify(transaction, never()).rollback();
    assertTrue(isSpringScopeClosed());
  }

  @Test
  void testRollbackWhenTheMethodThrows() throws Throwable { // NOSONAR
    IllegalStateException error = new IllegalStateException("write failed");
    // isActive is stubbed only inside the answer, so it returns false when the aspect checks
    // before begin and true afterwards; this is how the test models a begun transaction on a mock
    // that keeps no state.
    when(point.proceed()).thenAnswer(invocation -> {
      // The transaction which failed is still active, the aspect rethrows the
      // original error
      when(transaction.isActive()).thenReturn(true);
      throw error;
    });

    // assertSame shows the very same exception instance propagates, not a wrapper around it.
    assertSame(error, assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService)));

    verify(transaction).begin();
    verify(transaction).rollback();
    verify(transaction, never()).commit();
    assertTrue(isSpringScopeClosed());
  }

  @Test
  void testCloseTheSpringScopeWhenTheTransactionCantBegin() throws Throwable { // NOSONAR
    // When the transaction can't begin, the aspect has nothing left to do
    // but to close the Spring scope it opened around the method
    IllegalStateException error = new IllegalStateException("begin failed");
    // With begin failing, proceed is never reached and isActive stays false, so there is nothing
    // to commit or roll back.
    doThrow(error).when(transaction).begin();

    assertSame(error, assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService)));

    verify(point, never()).proceed();
    verify(transaction, never()).commit();
    verify(transaction, never()).rollback();
    assertTrue(isSpringScopeClosed());
  }

  @Test
  void testRollbackAndThrowWhenTheTransactionIsMarkedRollbackOnly() throws Throwable { // NOSONAR
    // The method returns normally, so only the rollback-only flag can turn the outcome into a
    // rollback.
    when(point.proceed()).thenAnswer(invocation -> {
      // The method leaves the transaction active and marked rollback only
      when(transaction.isActive()).thenReturn(true);
      when(transaction.getRollbackOnly()).thenReturn(true);
      return RESULT;
    });
    // A one-element array lets the lambda store a result, since locals captured by a lambda must
    // be effectively final.
    boolean[] closedBeforeRollback = new boolean[1];
    // The rollback must run without the resources and callbacks of the scope
    // the method opens
    doAnswer(invocation -> {
      closedBeforeRollback[0] = isSpringScopeClosed();
      // After the rollback the transaction reports inactive again; the answer's return value is
      // ignored because rollback() is void.
      return when(transaction.isActive()).thenReturn(false);
    }).when(transaction).rollback();

    // The normal return is replaced by a RollbackException, so the caller can't mistake a
    // rolled-back call for a success.
    assertThrows(RollbackException.class, () -> aspect.proceedAtomically(point, entityManagerService));

    verify(transaction).rollback();
    verify(transaction, never()).commit();
    assertTrue(closedBeforeRollback[0]);
  }

  @Test
  void testJoinTheActiveTransaction() throws Throwable { // NOSONAR
    // An active transaction from the start means the aspect finds one already running and joins it
    // instead of beginning its own.
    when(transaction.isActive()).thenReturn(true);
    when(point.proceed()).thenReturn(RESULT);

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));

    // Nothing is committed nor rolled back, the outmost transactional scope
    // stays in charge of the transaction
    verify(transaction, never()).begin();
    verify(transaction, never()).commit();
    verify(transaction, never()).rollback();
    verify(transaction, never()).setRollbackOnly();
  }

  @Test
  void testMarkTheJoinedTransactionRollbackOnlyWhenTheMethodThrows() throws Throwable { // NOSONAR
    IllegalStateException error = new IllegalStateException("write failed");
    when(transaction.isActive()).thenReturn(true);
    // isActive is already true here, so the failure happens inside a joined transaction and only
    // the rollback-only mark is expected.
    when(point.proceed()).thenThrow(error);

    assertSame(error, assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService)));

    verify(transaction).setRollbackOnly();
    verify(transaction, never()).begin();
    verify(transaction, never()).commit();
    verify(transaction, never()).rollback();
  }

  @Test
  void testHoldTheEntityManagerForSpringRepositoriesDuringTheMethod() throws Throwable { // NOSONAR
    // Resources must be released even if the method fails
    when(point.proceed()).thenAnswer(invocation -> {
      // The holder is bound with the entity manager factory as its key, the key Spring's JPA
      // support looks up to find the current entity manager.
      EntityManagerHolder holder = (EntityManagerHolder) TransactionSynchronizationManager.getResource(entityManagerFactory);
      assertSame(entityManager, holder.getEntityManager());
      // Marked as synchronized with the transaction so Spring treats the entity manager as part of
      // a running transaction.
      assertTrue(holder.isSynchronizedWithTransaction());
      throw new IllegalStateException("write failed");
    });

    assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService));

    // The entity manager is released once the transaction is completed
    assertFalse(TransactionSynchronizationManager.hasResource(entityManagerFactory));
  }

  @Test
  void testKeepTheEntityManagerOfASpringTransaction() throws Throwable { // NOSONAR
    // The entity manager bound by an outer Spring transaction must be kept
    // during the method
    EntityManagerHolder springHolder = new EntityManagerHolder(mock(EntityManager.class));
    // Binding before the call simulates an outer Spring transaction; bindResource throws
    // IllegalStateException if a value is already bound for the key, so the aspect must keep this
    // holder instead of binding its own.
    bindResource(entityManagerFactory, springHolder);
    when(point.proceed()).thenAnswer(invocation -> {
      assertSame(springHolder, TransactionSynchronizationManager.getResource(entityManagerFactory));
      return RESULT;
    });

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));

    // The aspect doesn't unbind it, the Spring transactional scope stays in
    // charge of the outer transaction
    assertSame(springHolder, TransactionSynchronizationManager.getResource(entityManagerFactory));
  }

  @Test
  void testRunTheSpringCallbacksOnceTheTransactionIsCommitted() throws Throwable { // NOSONAR
    TransactionSynchronization synchronization = mock(TransactionSynchronization.class);
    when(point.proceed()).thenAnswer(invocation -> {
      // Inside the method Spring sees an actual transaction, which is what lets code there
      // register synchronizations.
      assertTrue(TransactionSynchronizationManager.isActualTransactionActive());
      registerSynchronization(synchronization);
      return RESULT;
    });

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));

    // The callbacks of a registered synchronization run once the transaction is
    // completed, the actual commit in the middle of them
    InOrder order = inOrder(synchronization, transaction);
    order.verify(synchronization).beforeCommit(false);
    order.verify(synchronization).beforeCompletion();
    order.verify(transaction).commit();
    order.verify(synchronization).afterCommit();
    order.verify(synchronization).afterCompletion(STATUS_COMMITTED);
    // The synchronization is cleared once it is completed
    assertFalse(isSynchronizationActive());
    // Both markers cleared shows the aspect undoes everything it set up, even after running
    // callbacks.
    assertFalse(isActualTransactionActive());
  }

  @Test
  void testRunTheSpringCallbacksOnceTheTransactionIsRolledBack() throws Throwable { // NOSONAR
    TransactionSynchronization synchronization = mock(TransactionSynchronization.class);
    IllegalStateException error = new IllegalStateException("write failed");
    when(point.proceed()).thenAnswer(invocation -> {
      when(transaction.isActive()).thenReturn(true);
      registerSynchronization(synchronization);
      throw error;
    });

    assertSame(error, assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService)));

    // The after-commit callback can't run on a rolled back transaction
    InOrder order = inOrder(synchronization, transaction);
    order.verify(synchronization).beforeCompletion();
    order.verify(transaction).rollback();
    order.verify(synchronization).afterCompletion(STATUS_ROLLED_BACK);
    verify(synchronization, never()).afterCommit();
    assertFalse(isSynchronizationActive());
  }

  @Test
  void testReleaseTheEntityManagerBeforeTheSpringCallbacks() throws Throwable { // NOSONAR
    // The callbacks may run in a Spring transactional scope of their own, which
    // must not share the resources of the method
    boolean[] releasedBeforeAfterCommit = new boolean[1];
    boolean[] scopeClosedBeforeAfterCommit = new boolean[1];
    boolean[] scopeClosedBeforeAfterCompletion = new boolean[1];
    when(point.proceed()).thenAnswer(invocation -> {
      registerSynchronization(new TransactionSynchronization() {
        @Override
        public void afterCommit() {
          releasedBeforeAfterCommit[0] = !hasResource(entityManagerFactory);
          // Their own Spring transactional scope has callbacks of its own, it
          // wouldn't run if one was active
          scopeClosedBeforeAfterCommit[0] = !isSynchronizationActive() && !isActualTransactionActive();
        }
        
        @Override
        public void afterCompletion(int status) {
          scopeClosedBeforeAfterCompletion[0] = !isSynchronizationActive();
        }
      });
      return RESULT;
    });

    // The result is not checked here; only the states recorded by the callbacks matter.
    aspect.proceedAtomically(point, entityManagerService);

    assertTrue(releasedBeforeAfterCommit[0]);
    assertTrue(scopeClosedBeforeAfterCommit[0],
               "A Spring transactional call of an after-commit callback has callbacks of its own");
    assertTrue(scopeClosedBeforeAfterCompletion[0]);
  }

  @Test
  void testReleaseTheEntityManagerBeforeTheSpringCallbacksOfARollback() throws Throwable { // NOSONAR
    boolean[] releasedBeforeAfterCompletion = new boolean[1];
    boolean[] scopeClosedBeforeAfterCompletion = new boolean[1];
    when(point.proceed()).thenAnswer(invocation -> {
      // Making the transaction active inside the method sends the failure down the rollback path
      // rather than a begin failure.
      when(transaction.isActive()).thenReturn(true);
      registerSynchronization(new TransactionSynchronization() {
        @Override
        public void afterCompletion(int status) {
          releasedBeforeAfterCompletion[0] = !hasResource(entityManagerFactory);
          scopeClosedBeforeAfterCompletion[0] = !isSynchronizationActive() && !isActualTransactionActive();
        }
      });
      throw new IllegalStateException("write failed");
    });

    assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService));

    assertTrue(releasedBeforeAfterCompletion[0]);
    assertTrue(scopeClosedBeforeAfterCompletion[0],
               "A Spring transactional call of an after-completion callback has callbacks of its own");
  }

  @Test
  void testLeaveTheActiveSpringSynchronizationToItsTransaction() throws Throwable { // NOSONAR
    // A synchronization is already active in an outer Spring scope. The aspect
    // must not complete it out of its turn.
    TransactionSynchronization outerSynchronization = mock(TransactionSynchronization.class);
    // initSynchronization before the call opens an outer synchronization scope that belongs to the
    // caller, not to the aspect.
    TransactionSynchronizationManager.initSynchronization();
    registerSynchronization(outerSynchronization);
    when(point.proceed()).thenAnswer(invocation -> {
      // The entity manager is held during the method
      EntityManagerHolder holder = (EntityManagerHolder) TransactionSynchronizationManager.getResource(entityManagerFactory);
      assertSame(entityManager, holder.getEntityManager());
      return RESULT;
    });

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));

    verify(transaction).commit();
    // The aspect releases its own entity manager and leaves the outer
    // synchronization untouched
    assertFalse(TransactionSynchronizationManager.hasResource(entityManagerFactory));
    assertTrue(TransactionSynchronizationManager.isSynchronizationActive());
    // The list holds exactly the outer synchronization, so the aspect neither added its own
    // callbacks to it nor cleared it.
    assertEquals(List.of(outerSynchronization), TransactionSynchronizationManager.getSynchronizations());
    // No callback ran, so completing the outer synchronization stays with whoever opened it.
    verifyNoInteractions(outerSynchronization);
  }

  @Test
  void testCloseTheSpringScopeBeforeTheCommit() throws Throwable { // NOSONAR
    // The callback of a registered synchronization of the transaction being
    // committed runs in a Spring transactional scope of its own, which must not
    // share the resources of the method
    boolean[] closedBeforeCommit = new boolean[1];
    when(point.proceed()).thenReturn(RESULT);
    // The answer runs when commit starts, capturing whether the Spring scope was already closed at
    // that point.
    doAnswer(invocation -> {
      closedBeforeCommit[0] = isSpringScopeClosed();
      return null;
    }).when(transaction).commit();

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));

    assertTrue(closedBeforeCommit[0],
               "A Spring transactional call of a callback of the commit runs in a Spring transaction of its own");
  }

  @Test
  void testCloseTheSpringScopeBeforeTheRollback() throws Throwable { // NOSONAR
    boolean[] closedBeforeRollback = new boolean[1];
    when(point.proceed()).thenAnswer(invocation -> {
      when(transaction.isActive()).thenReturn(true);
      throw new IllegalStateException("write failed");
    });
    // Same probe as for the commit, taken when the rollback starts after the method throws in a
    // begun transaction.
    doAnswer(invocation -> {
      closedBeforeRollback[0] = isSpringScopeClosed();
      return null;
    }).when(transaction).rollback();

    assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService));

    assertTrue(closedBeforeRollback[0],
               "A Spring transactional call of a callback of the rollback runs in a Spring transaction of its own");
  }

  @Test
  void testReportARollbackWhenTheCommitFails() throws Throwable { // NOSONAR
    TransactionSynchronization synchronization = mock(TransactionSynchronization.class);
    RollbackException error = new RollbackException("flush failed");
    when(point.proceed()).thenAnswer(invocation -> {
      // Registered during the method, so it must learn the real outcome of the failed commit.
      registerSynchronization(synchronization);
      return RESULT;
    });
    // The commit failed, the transaction was rolled back, the error propagates
    doThrow(error).when(transaction).commit();

    assertSame(error, assertThrows(RollbackException.class, () -> aspect.proceedAtomically(point, entityManagerService)));

    verify(synchronization).afterCompletion(STATUS_ROLLED_BACK);
    verify(synchronization, never()).afterCommit();
  }

  @Test
  void testOpenNoSpringScopeInAJoinedTransaction() throws Throwable { // NOSONAR
    // The outer transactional scope is already in charge of the
    // resources and the callbacks
    when(transaction.isActive()).thenReturn(true);
    when(point.proceed()).thenAnswer(invocation -> {
      assertFalse(TransactionSynchronizationManager.hasResource(entityManagerFactory));
      assertFalse(TransactionSynchronizationManager.isSynchronizationActive());
      return RESULT;
    });

    assertSame(RESULT, aspect.proceedAtomically(point, entityManagerService));
  }

  @Test
  void testProceedWithoutJpaPersistence() throws Throwable { // NOSONAR
    // Without an entity manager service, the method simply proceeds
    when(point.proceed()).thenReturn(RESULT);

    // A null service means no JPA persistence, so the method just proceeds with no transaction
    // handling.
    assertSame(RESULT, aspect.proceedAtomically(point, null));
  }

  @Test
  void testRefuseToRunWithoutEntityManager() throws Throwable { // NOSONAR
    // Overrides the lenient stub from setUp; without an entity manager the aspect fails before the
    // method runs.
    when(entityManagerService.getEntityManager()).thenReturn(null);

    assertThrows(IllegalStateException.class, () -> aspect.proceedAtomically(point, entityManagerService));

    verify(point, never()).proceed();
  }

  @Test
  void testIsAtomic() throws Exception { // NOSONAR
    // Only the methods declaring the atomic transaction are targeted
    assertTrue(aspect.isAtomic(pointOf("atomicMethod")));
    assertFalse(aspect.isAtomic(pointOf("containerMethod")));
    assertFalse(aspect.isAtomic(pointOf("plainMethod")));

    // A signature that is not a MethodSignature has no Method to inspect, and isAtomic must answer
    // false instead of failing.
    ProceedingJoinPoint constructorPoint = mock(ProceedingJoinPoint.class);
    when(constructorPoint.getSignature()).thenReturn(mock(Signature.class));
    assertFalse(aspect.isAtomic(constructorPoint));
  }

  @Test
  void testAtomicIsOptIn() throws Exception { // NOSONAR
    // A container transactional method isn't atomic unless it declares so
    assertEquals(FALSE, ContainerTransactional.class.getMethod("atomic").getDefaultValue());
  }

  /**
   * Builds a join point whose MethodSignature resolves to a real reflective Method of the fixture
   * class, so annotations are read exactly as at runtime.
   */
  private ProceedingJoinPoint pointOf(String methodName) throws NoSuchMethodException {
    MethodSignature signature = mock(MethodSignature.class);
    when(signature.getMethod()).thenReturn(AnnotatedMethods.class.getDeclaredMethod(methodName));
    ProceedingJoinPoint methodPoint = mock(ProceedingJoinPoint.class);
    when(methodPoint.getSignature()).thenReturn(signature);
    return methodPoint;
  }

  /**
   * Fixture with one method per case: atomic set to true, the annotation with its default, and no
   * annotation at all.
   */
  private static class AnnotatedMethods {

    @ContainerTransactional(atomic = true)
    void atomicMethod() {}

    @ContainerTransactional
    void containerMethod() {}

    void plainMethod() {}
  }
}
