/*
 * Stand-in for the maker's cache service: the configuration of one named cache.
 */
package org.welvelix.services.cache;

/**
 * Holds one cache's name, mode, size bound and live time, with no checks.
 */
public class ExoCacheConfig {

  private String name;

  private CacheMode cacheMode;

  private int maxSize;

  /** In seconds. */
  private long liveTime;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public CacheMode getCacheMode() {
    return cacheMode;
  }

  public void setCacheMode(CacheMode cacheMode) {
    this.cacheMode = cacheMode;
  }

  public int getMaxSize() {
    return maxSize;
  }

  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }

  public long getLiveTime() {
    return liveTime;
  }

  public void setLiveTime(long liveTime) {
    this.liveTime = liveTime;
  }
}
