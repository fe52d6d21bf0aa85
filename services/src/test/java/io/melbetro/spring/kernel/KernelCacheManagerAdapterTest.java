/*
 * Checks how the adapter turns environment properties into kernel cache settings, and how Spring
 * cache operations reach the kernel cache. A mocked CacheService hands out a single
 * RecordingCache, whose call log shows which operations and resizings arrive. The cluster config
 * is captured from addExoCacheConfig. Each test fills the property map, builds a fresh adapter
 * through getCache, then inspects the captured config or the log.
 */
package io.melbetro.spring.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvelix.services.cache.CacheMode;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCacheConfig;
import org.welvelix.services.cache.ExoCacheConfigPlugin;
import org.welvelix.services.cache.concurrent.ConcurrentFIFOExoCache;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.springframework.cache.Cache;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.StandardEnvironment;

class KernelCacheManagerAdapterTest {

  // A real ExoCache that records the calls it receives before delegating them,
  // so we can observe which of them reach the kernel cache
  private static class RecordingCache extends ConcurrentFIFOExoCache<Serializable, Object> {

    /**
     * Log of intercepted calls in arrival order; getCache empties it so each test sees only what
     * its own adapter and operations did.
     */
    private final List<String> calls = new ArrayList<>();

    private RecordingCache() {
      super("test.spring", 100);
    }

    @Override
    public void put(Serializable key, Object value) {
      calls.add("put " + key);
      super.put(key, value);
    }

    @Override
    public void putLocal(Serializable key, Object value) {
      calls.add("putLocal " + key);
      super.putLocal(key, value);
    }

    @Override
    public Object remove(Serializable key) {
      calls.add("remove " + key);
      return super.remove(key);
    }

    @Override
    public void clearCache() {
      calls.add("clear");
      super.clearCache();
    }

    @Override
    public void setLiveTime(long liveTime) {
      calls.add("liveTime " + liveTime);
      super.setLiveTime(liveTime);
    }

    @Override
    public void setMaxSize(int maxSize) {
      calls.add("maxSize " + maxSize);
      super.setMaxSize(maxSize);
    }
  }

  private RecordingCache kernelCache;

  private CacheService   cacheService;

  private Map<String, Object> properties;

  private Cache          cache;

  @BeforeEach
  void setUp() {
    kernelCache = new RecordingCache();
    cacheService = mock(CacheService.class);
    when(cacheService.getAllCacheInstances()).thenReturn(new ArrayList<>());
    // The lambda reads the field when it is called, so the lookup yields the RecordingCache
    // current at the moment the adapter asks.
    when(cacheService.getCacheInstance("test.spring")).thenAnswer(i -> kernelCache);
    properties = new HashMap<>();
    // Built with the still-empty property map for the tests that only exercise operations;
    // configuration tests fill the map and call getCache again.
    cache = getCache();
  }

  @Test
  void cacheWithAModeIsConfiguredBeforeItsCreation() {
    properties.put("melbetro.cache.cacheMode", "local");
    // The per-cache mode, keyed by the cache name, takes precedence over the global local mode, so
    // a cluster config is expected.
    properties.put("melbetro.cache.test.spring.cacheMode", "asyncInvalidation");
    properties.put("melbetro.cache.test.spring.max", "50");
    properties.put("melbetro.cache.test.spring.ttl", "60");

    getCache();

    ExoCacheConfig config = getClusterConfig();
    assertEquals("test.spring", config.getName());
    assertEquals(CacheMode.ASYNCINVALIDATION, config.getCacheMode());
    assertEquals(50, config.getMaxSize());
    assertEquals(60, config.getLiveTime());
    // The created cache is not resized afterwards
    assertEquals(List.of(), kernelCache.calls);
  }

  @Test
  void cacheWithoutAModeOfItsOwnTakesTheDefaultOneAndSize() {
    properties.put("melbetro.cache.cacheMode", "asyncInvalidation");

    getCache();

    ExoCacheConfig config = getClusterConfig();
    assertEquals(CacheMode.ASYNCINVALIDATION, config.getCacheMode());
    // With no per-cache max or ttl, the config carries the defaults: 300 entries and a live time
    // of 600.
    assertEquals(300, config.getMaxSize());
    assertEquals(600, config.getLiveTime());
  }

  @Test
  void localCacheIsResizedOnceCreated() {
    properties.put("melbetro.cache.cacheMode", "asyncInvalidation");
    properties.put("melbetro.cache.test.spring.cacheMode", "local");
    properties.put("melbetro.cache.test.spring.ttl", "60");

    getCache();

    // A local cache gets no cluster config. Its live time is set on the created instance, and
    // since only ttl is given, only setLiveTime is logged, not setMaxSize.
    verify(cacheService, never()).addExoCacheConfig(any(ExoCacheConfigPlugin.class));
    assertEquals(List.of("liveTime 60"), kernelCache.calls);
  }

  @Test
  void putOfALoadedValueStaysOnTheNode() {
    cache.put("key", "loaded");

    // Spring's put reaches the kernel cache only as putLocal, never as put, and the value is still
    // readable back through the adapter.
    assertEquals(List.of("putLocal key"), kernelCache.calls);
    assertEquals("loaded", cache.get("key").get());
  }

  @Test
  void synchronizedLoadStaysOnTheNode() {
    // The kernel cache is empty, so the loader runs and its result is stored with putLocal, just
    // like an explicit put.
    cache.get("key", () -> "loaded");

    assertEquals(List.of("putLocal key"), kernelCache.calls);
  }

  @Test
  void evictionReachesTheKernelCache() {
    cache.evict("key");

    assertEquals(List.of("remove key"), kernelCache.calls);
  }

  @Test
  void clearReachesTheKernelCache() {
    cache.clear();

    assertEquals(List.of("clear"), kernelCache.calls);
  }

  private Cache getCache() {
    StandardEnvironment environment = new StandardEnvironment();
    environment.getPropertySources().addFirst(new MapPropertySource("test", properties));
    // Empties the log before creating the adapter, so calls made by the setUp adapter or by
    // earlier steps are not counted.
    kernelCache.calls.clear();
    // Each call builds a new adapter over the current property map and asks it for the cache under
    // test.
    return new KernelCacheManagerAdapter(cacheService, environment).getCache("test.spring");
  }

  private ExoCacheConfig getClusterConfig() {
    ArgumentCaptor<ExoCacheConfigPlugin> plugin = ArgumentCaptor.forClass(ExoCacheConfigPlugin.class);
    InOrder order = inOrder(cacheService);
    // Verified in order: the config must be registered before the instance is fetched, otherwise
    // the cache could be created without it.
    order.verify(cacheService).addExoCacheConfig(plugin.capture());
    order.verify(cacheService).getCacheInstance("test.spring");
    List<ExoCacheConfig> configs = plugin.getValue().getConfigs();
    assertEquals(1, configs.size());
    return configs.get(0);
  }
}
