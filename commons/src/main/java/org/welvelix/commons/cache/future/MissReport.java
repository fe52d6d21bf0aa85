package org.welvelix.commons.cache.future;

import java.util.function.LongSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the loads of a cache that found no value: the first one at once, then the count of those
 * since the last report, at most once per period. A period of 0 turns the report off.
 */
public class MissReport {

  /** System property giving the period in seconds. */
  public static final String PERIOD_PROPERTY = "welvelix.cache.miss.report.period";

  private static final long DEFAULT_PERIOD = 300;

  private static final Logger LOG = LoggerFactory.getLogger(MissReport.class);

  private final String name;

  private final long periodMillis;

  private final LongSupplier clock;

  private long due = Long.MIN_VALUE;

  private int pending;

  public MissReport(String name, long periodSeconds, LongSupplier clockMillis) {
    this.name = name;
    this.periodMillis = periodSeconds * 1000;
    this.clock = clockMillis;
  }

  /**
   * The period in seconds; the default for a missing, malformed, negative or too large value.
   */
  public static long parsePeriod(String value) {
    try {
      long period = Long.parseLong(value.trim());
      return period < 0 || period > Long.MAX_VALUE / 1000 ? DEFAULT_PERIOD : period;
    } catch (RuntimeException e) {
      return DEFAULT_PERIOD;
    }
  }

  /**
   * Counts a miss; returns the number of misses this call reported, 0 when none was due.
   */
  public synchronized int onMiss(Object key) {
    if (periodMillis == 0) {
      return 0;
    }
    pending++;
    long now = clock.getAsLong();
    if (due != Long.MIN_VALUE && now < due) {
      return 0;
    }
    int reported = pending;
    LOG.info("Cache {}: {} load(s) found no value, the last one for key {}", name, reported, key);
    pending = 0;
    due = now + periodMillis;
    return reported;
  }

  public synchronized int pendingMisses() {
    return pending;
  }
}
