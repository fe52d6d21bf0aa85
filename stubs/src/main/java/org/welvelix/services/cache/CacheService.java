/*
 * Stand-in for the maker's cache service: one FIFO cache per name. The size and live time
 * (seconds) of a cache come from a configuration added before the cache is first asked for, else
 * from the defaults.
 */
package org.welvelix.services.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheService {

  private static final int DEFAULT_MAX_SIZE = 1000;

  private final Map<String, ExoCacheConfig> configs = new ConcurrentHashMap<>();

  private final Map<String, ExoCache<? extends Serializable, ?>> caches = new ConcurrentHashMap<>();

  public void addExoCacheConfig(ExoCacheConfigPlugin plugin) {
    for (ExoCacheConfig config : plugin.getConfigs()) {
      configs.put(config.getName(), config);
    }
  }

  public ExoCache<? extends Serializable, ?> getCacheInstance(String name) {
    return caches.computeIfAbsent(name, n -> {
      ExoCacheConfig config = configs.get(n);
      if (config != null) {
        return new FIFOExoCache<>(n, config.getMaxSize(), config.getLiveTime());
      }
      return new FIFOExoCache<>(n, DEFAULT_MAX_SIZE, 0);
    });
  }

  public Collection<ExoCache<? extends Serializable, ?>> getAllCacheInstances() {
    return new ArrayList<>(caches.values());
  }
}
