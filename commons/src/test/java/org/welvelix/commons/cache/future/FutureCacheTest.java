/*
 * Tests FutureMap, which loads values through a (context, key) loader, and MissReport, which
 * counts loads that found no value and reports them at most once per period. The first two tests
 * run a FutureMap with a blocking loader or a key-dependent one, and check what its readers get
 * and what stays cached. The others drive a MissReport with a fixed or hand-advanced clock and
 * check the counts it returns and keeps pending.
 */
package org.welvelix.commons.cache.future;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class FutureCacheTest {

  @Test
  void testClearFuturesInvalidatesTheLoadsInFlight() throws Exception {
    CountDownLatch loading = new CountDownLatch(1);
    CountDownLatch cleared = new CountDownLatch(1);
    // The loader signals that it has started, then blocks until the main thread has cleared the
    // futures, so the clear lands in the middle of a load.
    FutureMap<String, String, Object> futureCache = new FutureMap<>((context, key) -> {
      loading.countDown();
      cleared.await(10, TimeUnit.SECONDS); // The state changes while loading
      return "previous value";
    });

    AtomicReference<String> loadedValue = new AtomicReference<>();
    Thread reader = new Thread(() -> loadedValue.set(futureCache.get(null, "key")));
    reader.start();
    // The finally block releases the loader and waits for the reader even if the assertion fails.
    try {
      assertTrue(loading.await(10, TimeUnit.SECONDS));
      futureCache.clearFutures();
    } finally {
      cleared.countDown();
      reader.join(10000);
    }

    assertEquals("previous value", loadedValue.get(), "The load in flight returns its value to its reader");
    // A value whose load spans a clear is not left in the cache.
    assertNull(futureCache.get("key"), "The load in flight caches its value after the clear");
  }
  @Test
  void testALoadThatFindsNoValueIsCountedAndNotCached() {
    // Only the key known loads a value.
    FutureMap<String, String, Object> futureCache = new FutureMap<>((context, key) -> "known".equals(key) ? "value" : null);

    assertNull(futureCache.get(null, "unknown"));
    assertNull(futureCache.get(null, "unknown"));
    assertNull(futureCache.get(null, "unknown"));

    assertEquals("value", futureCache.get(null, "known"));
    // Nothing is cached for the key found no value for
    assertNull(futureCache.get("unknown"), "No entry is kept for a key the loader found no value for");
    // The first of three misses on unknown is reported at once, which leaves two pending; the hit
    // on known adds nothing.
    assertEquals(2, futureCache.missReport().pendingMisses(),
                 "The first miss is reported at once, the two others wait for the next report,"
                                + " the hit is not counted");
  }

  @Test
  void testTheMissesAreReportedOncePerPeriod() {
    AtomicLong now = new AtomicLong(1000000);
    // A period of 60 spans 60000 clock units here: 59999 after the first report is too early, and
    // 60000 is due.
    MissReport report = new MissReport("cache", 60, now::get);

    assertEquals(1, report.onMiss("a"), "The first miss is reported at once");
    assertEquals(0, report.onMiss("b"));
    now.addAndGet(59999);
    assertEquals(0, report.onMiss("c"), "No second report within the period");

    now.addAndGet(1);
    // The misses b, c and d were held since a was reported, so 3 is returned and none stay
    // pending.
    assertEquals(3, report.onMiss("d"), "The report counts every miss since the previous one");
    assertEquals(0, report.pendingMisses());
  }

  @Test
  void testAPeriodOutOfRangeFallsBackToTheDefault() {
    // null, text, a negative value and the largest long all fall back to 300; zero is kept and
    // surrounding spaces are trimmed.
    assertEquals(300L, MissReport.parsePeriod(null));
    assertEquals(300L, MissReport.parsePeriod("not a number"));
    assertEquals(300L, MissReport.parsePeriod("-1"));
    assertEquals(300L, MissReport.parsePeriod(String.valueOf(Long.MAX_VALUE)));
    assertEquals(0, MissReport.parsePeriod("0"));
    assertEquals(60, MissReport.parsePeriod(" 60 "));
  }

  @Test
  void testAPeriodOfZeroTurnsTheReportOff() {
    // A period of zero disables reporting: misses return 0 and are not even counted.
    MissReport report = new MissReport("cache", 0, () -> 0L);

    assertEquals(0, report.onMiss("a"));
    assertEquals(0, report.pendingMisses());
  }
}
