/*
 * Stand-in for the maker's cache service: one FIFO cache per name. A properties-param named after
 * a cache sets its maxSize and liveTime (seconds); others get the defaults.
 */
package org.welvelix.services.cache;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;

public class CacheService {

  private static final int DEFAULT_MAX_SIZE = 1000;

  private final InitParams params;

  private final Map<String, ExoCache<? extends Serializable, ?>> caches = new ConcurrentHashMap<>();

  public CacheService(InitParams params) {
    this.params = params;
  }

  public ExoCache<? extends Serializable, ?> getCacheInstance(String name) {
    return caches.computeIfAbsent(name, n -> {
      PropertiesParam config = params == null ? null : params.getPropertiesParam(n);
      int maxSize = config == null ? DEFAULT_MAX_SIZE : Integer.parseInt(config.getProperties().getProperty("maxSize", "" + DEFAULT_MAX_SIZE));
      long liveTime = config == null ? 0 : Long.parseLong(config.getProperties().getProperty("liveTime", "0"));
      return new FIFOExoCache<>(n, maxSize, liveTime);
    });
  }
}
