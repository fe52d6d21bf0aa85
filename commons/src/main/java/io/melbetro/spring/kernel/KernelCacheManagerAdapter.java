/*
 * Gives Spring one Cache per name, created on first request and kept in a map, each backed by the
 * kernel cache of that name. createCache reads the mode, size and lifetime from the Spring
 * environment. A non-local mode registers a config with the cache service before the instance is
 * fetched, while a local cache is fetched first and then adjusted. The wrapper allows null values
 * and runs the given loader on a miss.
 */
package io.melbetro.spring.kernel;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.support.AbstractValueAdaptingCache;
import org.springframework.core.env.Environment;
import org.welvelix.services.cache.CacheMode;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCache;
import org.welvelix.services.cache.ExoCacheConfig;
import org.welvelix.services.cache.ExoCacheConfigPlugin;

/**
 * A Spring cache manager over the kernel cache service. A cache is configured by the properties
 * melbetro.cache.[name.]cacheMode, melbetro.cache.name.max and melbetro.cache.name.ttl (seconds).
 * A clustered cache is configured before its creation; a local one is resized once created. Values
 * put or loaded through Spring stay on the node that computed them.
 */
public class KernelCacheManagerAdapter implements CacheManager {

  private static final String PREFIX = "melbetro.cache.";

  /**
   * Used only for non-local caches without a ".max" property.
   */
  private static final int DEFAULT_MAX_SIZE = 300;

  /**
   * In seconds, so ten minutes; used only for non-local caches without a ".ttl" property.
   */
  private static final long DEFAULT_LIVE_TIME = 600;

  private final CacheService cacheService;

  private final Environment environment;

  /**
   * computeIfAbsent creates each name's wrapper once per adapter.
   */
  private final Map<String, Cache> caches = new ConcurrentHashMap<>();

  public KernelCacheManagerAdapter(CacheService cacheService, Environment environment) {
    this.cacheService = cacheService;
    this.environment = environment;
  }

  @Override
  public Cache getCache(String name) {
    return caches.computeIfAbsent(name, this::createCache);
  }

  @Override
  public Collection<String> getCacheNames() {
    // The names come from the cache service, so they list every kernel cache, not only those
    // created through this adapter.
    return cacheService.getAllCacheInstances().stream().map(ExoCache::getName).toList();
  }

  @SuppressWarnings("unchecked")
  private Cache createCache(String name) {
    // The per-cache property wins over melbetro.cache.cacheMode; a value that names no CacheMode
    // makes valueOf throw, so getCache fails for that name.
    String mode = environment.getProperty(PREFIX + name + ".cacheMode", environment.getProperty(PREFIX + "cacheMode"));
    CacheMode cacheMode = mode == null ? CacheMode.LOCAL : CacheMode.valueOf(mode.trim().toUpperCase());
    Integer max = environment.getProperty(PREFIX + name + ".max", Integer.class);
    Long ttl = environment.getProperty(PREFIX + name + ".ttl", Long.class);
    if (cacheMode != CacheMode.LOCAL) {
      ExoCacheConfig config = new ExoCacheConfig();
      config.setName(name);
      config.setCacheMode(cacheMode);
      config.setMaxSize(max == null ? DEFAULT_MAX_SIZE : max);
      config.setLiveTime(ttl == null ? DEFAULT_LIVE_TIME : ttl);
      // The config must be registered before getCacheInstance so that the instance is created with
      // it.
      cacheService.addExoCacheConfig(new ExoCacheConfigPlugin(List.of(config)));
    }
    ExoCache<Serializable, Object> kernelCache = (ExoCache<Serializable, Object>) cacheService.getCacheInstance(name);
    // Local caches get no defaults; only explicitly set values change the instance.
    if (cacheMode == CacheMode.LOCAL) {
      if (max != null) {
        kernelCache.setMaxSize(max);
      }
      if (ttl != null) {
        kernelCache.setLiveTime(ttl);
      }
    }
    return new KernelCache(name, kernelCache);
  }

  private static class KernelCache extends AbstractValueAdaptingCache {

    private final String name;

    private final ExoCache<Serializable, Object> cache;

    KernelCache(String name, ExoCache<Serializable, Object> cache) {
      // true allows null values: toStoreValue stores null as a marker, and reads turn the marker
      // back into null.
      super(true);
      this.name = name;
      this.cache = cache;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public Object getNativeCache() {
      return cache;
    }

    @Override
    protected Object lookup(Object key) {
      return cache.get((Serializable) key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Object key, Callable<T> valueLoader) {
      // A hit, even on a cached null, skips the loader; nothing locks here, so two threads missing
      // at the same time both run it.
      ValueWrapper stored = get(key);
      if (stored != null) {
        return (T) stored.get();
      }
      T value;
      try {
        value = valueLoader.call();
      } catch (Exception e) {
        // The loader's exception is wrapped in the ValueRetrievalException that Spring callers
        // expect.
        throw new ValueRetrievalException(key, valueLoader, e);
      }
      put(key, value);
      return value;
    }

    @Override
    public void put(Object key, Object value) {
      // toStoreValue replaces null with the marker before the value is stored.
      cache.putLocal((Serializable) key, toStoreValue(value));
    }

    @Override
    public void evict(Object key) {
      // Unlike put, evict and clear call remove and clearCache rather than a local variant.
      cache.remove((Serializable) key);
    }

    @Override
    public void clear() {
      cache.clearCache();
    }
  }
}
