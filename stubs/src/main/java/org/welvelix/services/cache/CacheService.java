/*
 * Stand-in for the maker's cache service: one FIFO cache per name. The size and live time
 * (seconds) of a cache come from a configuration added before the cache is first asked for, else
 * from a properties-param named after the cache (maxSize, liveTime), else the defaults.
 */
package org.welvelix.services.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;

public class CacheService {

  private static final int DEFAULT_MAX_SIZE = 1000;

  private final InitParams params;

  private final Map<String, ExoCacheConfig> configs = new ConcurrentHashMap<>();

  private final Map<String, ExoCache<? extends Serializable, ?>> caches = new ConcurrentHashMap<>();

  public CacheService(InitParams params) {
    this.params = params;
  }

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
      PropertiesParam param = params == null ? null : params.getPropertiesParam(n);
      int maxSize = param == null ? DEFAULT_MAX_SIZE : Integer.parseInt(param.getProperties().getProperty("maxSize", "" + DEFAULT_MAX_SIZE));
      long liveTime = param == null ? 0 : Long.parseLong(param.getProperties().getProperty("liveTime", "0"));
      return new FIFOExoCache<>(n, maxSize, liveTime);
    });
  }

  public Collection<ExoCache<? extends Serializable, ?>> getAllCacheInstances() {
    return new ArrayList<>(caches.values());
  }
}
