/*
 * Tests how CacheSettingServiceImpl reports a failed setting read. When the load fails, get
 * answers null, while getOrThrow raises an exception for a failed load or an interrupted wait and
 * answers null only for an absent row. Each test builds the service over a mocked JPA service and
 * a CacheService whose mocked caches return null, so reads go to the mocked JPA get.
 */
package org.welvelix.settings.cache;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCache;
import org.welvelix.settings.jpa.JPASettingServiceImpl;
import org.junit.jupiter.api.Test;

public class CacheSettingServiceImplGetOrThrowTest {

  @Test
  public void getOrThrowRaisesTheFailureOfALoadWhileGetAnswersNull() {
    JPASettingServiceImpl jpaService = mock(JPASettingServiceImpl.class);
    CacheService cacheService = mock(CacheService.class);

    when(cacheService.getCacheInstance(any(String.class))).thenReturn(mock(ExoCache.class));
    // Every database read fails, so the only thing left to check is how each method reports the
    // failure.
    when(jpaService.get(any(Context.class), any(Scope.class), any(String.class))).thenThrow(new IllegalStateException("read failed"));

    CacheSettingServiceImpl service = new CacheSettingServiceImpl(jpaService, cacheService);

    // get() is lenient: it answers null
    assertNull(service.get(Context.GLOBAL, Scope.GLOBAL, "key"));

    // getOrThrow() must not turn an infrastructure failure into a missing setting
    IllegalStateException failure = assertThrows(IllegalStateException.class,
                                                 () -> service.getOrThrow(Context.GLOBAL, Scope.GLOBAL, "key"));
    // The load's exception is kept as the cause, so the failure is wrapped in a new exception
    // rather than rethrown as is.
    assertNotNull(failure.getCause());
  }

  @Test
  public void getOrThrowAnswersNullForAnAbsentKey() {
    JPASettingServiceImpl jpaService = mock(JPASettingServiceImpl.class);
    CacheService cacheService = mock(CacheService.class);

    when(cacheService.getCacheInstance(any(String.class))).thenReturn(mock(ExoCache.class));
    // A null from the JPA service stands for a missing row.
    when(jpaService.get(any(Context.class), any(Scope.class), any(String.class))).thenReturn(null);

    CacheSettingServiceImpl service = new CacheSettingServiceImpl(jpaService, cacheService);

    // The absence of a row remains a valid answer for getOrThrow()
    assertNull(service.getOrThrow(Context.GLOBAL, Scope.GLOBAL, "key"));
  }

  @Test
  public void getOrThrowRaisesWhenTheWaitForAConcurrentLoadIsInterrupted() throws Exception {
    JPASettingServiceImpl jpaService = mock(JPASettingServiceImpl.class);
    CacheService cacheService = mock(CacheService.class);

    when(cacheService.getCacheInstance(any(String.class))).thenReturn(mock(ExoCache.class));

    // Hold a load in progress so that a second get() waits on it
    CountDownLatch loading = new CountDownLatch(1);
    // loading tells the test that the first load has begun; release keeps that load blocked until
    // the finally block counts it down.
    CountDownLatch release = new CountDownLatch(1);
    when(jpaService.get(any(Context.class), any(Scope.class), any(String.class))).thenAnswer(i -> {
      loading.countDown();
      // The wait is bounded at ten seconds, so a failed test cannot leave the loader blocked
      // forever.
      release.await(10, TimeUnit.SECONDS);
      return new SettingValue("true");
    });

    CacheSettingServiceImpl service = new CacheSettingServiceImpl(jpaService, cacheService);

    // The loader thread starts the first load; its result is ignored, since it only needs to keep
    // a load in progress.
    Thread loader = new Thread(() -> service.get(Context.GLOBAL, Scope.GLOBAL, "key"));
    loader.start();
    try {
      // Proceeds only once the mocked read is running, so the getOrThrow call below finds a load
      // in progress.
      assertTrue(loading.await(10, TimeUnit.SECONDS));

      // The loader's load is in progress, so getOrThrow() waits on it; an
      // interrupt must not be reported as a missing setting
      Thread.currentThread().interrupt();
      IllegalStateException failure = assertThrows(IllegalStateException.class,
                                                   () -> service.getOrThrow(Context.GLOBAL, Scope.GLOBAL, "key"));
      // An interrupt yields an exception with no cause whose message names the key, unlike a
      // failed load, which keeps its cause.
      assertNull(failure.getCause());
      assertTrue(failure.getMessage().contains("key"));
    } finally {
      // Consume the interrupt so that the cleanup is not interrupted
      Thread.interrupted();
      release.countDown();
      // Releasing first lets the blocked load return, so the loader can end within the bounded
      // join.
      loader.join(10_000);
    }
    assertFalse(loader.isAlive());
  }
}
