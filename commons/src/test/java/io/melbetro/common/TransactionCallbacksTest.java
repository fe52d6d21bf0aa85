/*
 * Unit tests for TransactionCallbacks.afterCompletion, run against a mocked EntityManagerService,
 * EntityManager and Hibernate Transaction. Each test stubs whether the transaction is active and
 * calls afterCompletion with a counting callback. It then either captures the Synchronization
 * registered on the transaction and fires its hooks by hand, or checks that false comes back and
 * nothing is registered or run. Together the tests fix the rule that a callback is registered only
 * for an active Hibernate transaction reached through a non-null service and entity manager.
 */
package io.melbetro.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.lenient;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityTransaction;
import jakarta.transaction.Status;
import jakarta.transaction.Synchronization;

import java.util.concurrent.atomic.AtomicInteger;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.hibernate.Transaction;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.ArgumentCaptor;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;

@ExtendWith(MockitoExtension.class)
class TransactionCallbacksTest {

  @Mock
  private EntityManagerService entityManagerService;

  @Mock
  private EntityManager        entityManager;

  @Mock
  private Transaction          transaction;

  /**
   * Counts how often the callback runs; JUnit builds a new test instance per method by default, so
   * each test starts from zero.
   */
  private AtomicInteger        callbackRuns = new AtomicInteger();

  private Runnable             callback     = callbackRuns::incrementAndGet;

  @BeforeEach
  void setUp() {
    // Lenient because some tests never reach these stubs (a null service) or replace them, and the
    // Mockito extension would otherwise fail on unused stubbing.
    lenient().when(entityManagerService.getEntityManager()).thenReturn(entityManager);
    lenient().when(entityManager.getTransaction()).thenReturn(transaction);
  }

  @Test
  void testRunTheCallbackOnceTheActiveTransactionCompletes() {
    when(transaction.isActive()).thenReturn(true);

    assertTrue(TransactionCallbacks.afterCompletion(entityManagerService, callback));
    // Registering the callback must not run it yet.
    assertEquals(0, callbackRuns.get(), "The callback runs once the transaction completes");

    ArgumentCaptor<Synchronization> synchronization = ArgumentCaptor.forClass(Synchronization.class);
    verify(transaction).registerSynchronization(synchronization.capture());

    // beforeCompletion does not touch the callback; only afterCompletion runs it.
    synchronization.getValue().beforeCompletion();
    assertEquals(0, callbackRuns.get());

    synchronization.getValue().afterCompletion(Status.STATUS_COMMITTED);
    assertEquals(1, callbackRuns.get());

    // The callback runs on every completion status, so a rollback counts too and takes the count
    // from 1 to 2.
    synchronization.getValue().afterCompletion(Status.STATUS_ROLLEDBACK);
    assertEquals(2, callbackRuns.get());
  }

  @Test
  void testLogTheCallbackErrors() {
    when(transaction.isActive()).thenReturn(true);

    // The callback throws, yet registration still returns true because nothing runs until
    // completion.
    assertTrue(TransactionCallbacks.afterCompletion(entityManagerService,
                                                    () -> {
                                                      throw new IllegalStateException("eviction failed");
                                                    }));

    ArgumentCaptor<Synchronization> synchronization = ArgumentCaptor.forClass(Synchronization.class);
    verify(transaction).registerSynchronization(synchronization.capture());

    // A failing callback must not fail the transaction completion
    synchronization.getValue().afterCompletion(Status.STATUS_COMMITTED);
  }

  @Test
  void testNoCallbackWithoutActiveTransaction() {
    when(transaction.isActive()).thenReturn(false);

    // An inactive transaction yields false and no Synchronization is registered.
    assertFalse(TransactionCallbacks.afterCompletion(entityManagerService, callback));

    verify(transaction, never()).registerSynchronization(any());
    assertEquals(0, callbackRuns.get());
  }

  @Test
  void testNoCallbackWithoutEntityManager() {
    when(entityManagerService.getEntityManager()).thenReturn(null);

    assertFalse(TransactionCallbacks.afterCompletion(entityManagerService, callback));
    // A null service is rejected as well, before any entity manager lookup.
    assertFalse(TransactionCallbacks.afterCompletion(null, callback));

    assertEquals(0, callbackRuns.get());
  }

  @Test
  void testNoCallbackWithAnotherTransactionImplementation() {
    EntityTransaction jpaTransaction = mock(EntityTransaction.class);
    // Lenient so the test holds whether or not isActive is consulted for this type.
    lenient().when(jpaTransaction.isActive()).thenReturn(true);
    when(entityManager.getTransaction()).thenReturn(jpaTransaction);

    // Even an active plain JPA EntityTransaction is refused, since only the Hibernate Transaction
    // offers registerSynchronization.
    assertFalse(TransactionCallbacks.afterCompletion(entityManagerService, callback));

    assertEquals(0, callbackRuns.get());
  }

}
