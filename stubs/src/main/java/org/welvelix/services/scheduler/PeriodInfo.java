/*
 * Stand-in for the maker's scheduler: when a periodic job starts and ends, how often it repeats
 * (0 or less: forever) and its interval in milliseconds.
 */
package org.welvelix.services.scheduler;

import java.util.Date;

public class PeriodInfo {

  private final Date startTime;

  private final Date endTime;

  private final int repeatCount;

  private final long repeatInterval;

  public PeriodInfo(Date startTime, Date endTime, int repeatCount, long repeatInterval) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.repeatCount = repeatCount;
    this.repeatInterval = repeatInterval;
  }

  public Date getStartTime() {
    return startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  public long getRepeatInterval() {
    return repeatInterval;
  }
}
