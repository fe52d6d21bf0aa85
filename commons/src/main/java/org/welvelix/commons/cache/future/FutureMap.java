/*
 * Keeps FutureCache's stored values in a concurrent map that this class never evicts.
 */
package org.welvelix.commons.cache.future;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A {@link FutureCache} that stores its values in a map.
 */
public class FutureMap<K, V, C> extends FutureCache<K, V, C> {

  private final ConcurrentMap<K, V> storage = new ConcurrentHashMap<>();

  public FutureMap(Loader<K, V, C> loader) {
    super(loader, FutureMap.class.getSimpleName());
  }

  @Override
  protected V get(K key) {
    // ConcurrentHashMap rejects null values, and FutureCache calls put only with a non-null load.
    return storage.get(key);
  }

  @Override
  protected void put(K key, V value) {
    storage.put(key, value);
  }
}
