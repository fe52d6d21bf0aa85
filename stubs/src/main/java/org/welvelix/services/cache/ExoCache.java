/*
 * Stand-in for the maker's cache service: a named cache.
 */
package org.welvelix.services.cache;

import java.io.Serializable;

public interface ExoCache<K extends Serializable, V> {

  String getName();

  V get(Serializable key);

  void put(K key, V value);

  void clearCache();
}
