/*
 * Stand-in for the maker's cache service: a named cache.
 */
package org.welvelix.services.cache;

import java.io.Serializable;

public interface ExoCache<K extends Serializable, V> {

  String getName();

  V get(Serializable key);

  void put(K key, V value);

  /** Stores the value on this node only. */
  void putLocal(K key, V value);

  V remove(Serializable key);

  void clearCache();

  void setMaxSize(int max);

  /** In seconds; 0 or less keeps entries until they are pushed out. */
  void setLiveTime(long period);
}
