/*
 * Stand-in for the maker's cache service: a thread-safe bounded first-in first-out cache whose
 * entries never expire by age unless a live time is set.
 */
package org.welvelix.services.cache.concurrent;

import java.io.Serializable;

import org.welvelix.services.cache.FIFOExoCache;

public class ConcurrentFIFOExoCache<K extends Serializable, V> extends FIFOExoCache<K, V> {

  public ConcurrentFIFOExoCache(String name, int maxSize) {
    super(name, maxSize, 0);
  }
}
