/*
 * Tests how KernelCacheManagerAdapter turns melbetro.cache properties into a kernel cache
 * configuration, and which kernel calls its Spring Cache makes. A mocked CacheService hands out a
 * RecordingCache for the name test.spring. getCache builds a fresh adapter over a Spring
 * environment whose first property source is the test's map, so each call reads the properties set
 * so far. Configuration tests read either the ExoCacheConfig the adapter registers through
 * addExoCacheConfig, which must come before the instance is requested, or the calls a local cache
 * received. Operation tests read the calls recorded after a put, get, evict or clear.
 */
package io.melbetro.spring.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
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

/**
 * Checks how the Spring cache adapter configures its kernel cache from the melbetro.cache properties,
 * and which kernel operations its cache calls use.
 */
class KernelCacheManagerAdapterTest {

  private RecordingCache    kernelCache;

  private CacheService      cacheService;

  private Map<String, Object> properties;

  private Cache             cache;

  @BeforeEach
  void setUp() {
    kernelCache = new RecordingCache();

    cacheService = mock(CacheService.class);
    when(cacheService.getAllCacheInstances()).thenReturn(new ArrayList<>());
    // thenAnswer reads the field at call time, so it returns the recording cache made for the
    // current test.
    when(cacheService.getCacheInstance(eq("test.spring"))).thenAnswer(invocation -> kernelCache);

    properties = new HashMap<>();
    // This default cache, built with no properties, serves the put, get, evict and clear tests.
    cache = getCache();
  }

  @Test
  void cacheWithAModeIsConfiguredBeforeItsCreation() {
    properties.put("melbetro.cache.cacheMode", "local");
    // The cache's own mode, asyncInvalidation, overrides the global local mode; max 50 and ttl 60
    // become maxSize 50 and liveTime 60.
    properties.put("melbetro.cache.test.spring.cacheMode", "asyncInvalidation");
    properties.put("melbetro.cache.test.spring.max", "50");
    properties.put("melbetro.cache.test.spring.ttl", "60");
    getCache(); // Creates a spring cache, which configures the kernel one

    ExoCacheConfig config = getClusterConfig();
    assertEquals("test.spring", config.getName());
    assertEquals(CacheMode.ASYNCINVALIDATION, config.getCacheMode());
    assertEquals(50, config.getMaxSize());
    assertEquals(60L, config.getLiveTime());
    // A clustered cache is configured through the plugin alone, so no setter reaches the kernel
    // cache.
    assertEquals(List.of(), kernelCache.calls);
  }

  @Test
  void cacheWithoutAModeOfItsOwnTakesTheDefaultOneAndSize() {
    properties.put("melbetro.cache.cacheMode", "asyncInvalidation");
    getCache(); // Creates a spring cache, which configures the kernel one

    ExoCacheConfig config = getClusterConfig();
    assertEquals(CacheMode.ASYNCINVALIDATION, config.getCacheMode());
    // With only a global mode set, the size and live time fall back to 300 and 600.
    assertEquals(300, config.getMaxSize());
    assertEquals(600L, config.getLiveTime());
  }

  @Test
  void localCacheIsResizedOnceCreated() {
    properties.put("melbetro.cache.cacheMode", "asyncInvalidation");
    properties.put("melbetro.cache.test.spring.cacheMode", "local");
    properties.put("melbetro.cache.test.spring.ttl", "60");

    getCache(); // Creates a spring cache, which configures the kernel one

    // A local cache gets no config plugin; its ttl is applied to the created instance instead, and
    // since no max is set no setMaxSize call is recorded.
    verify(cacheService, never()).addExoCacheConfig(any(ExoCacheConfigPlugin.class));
    assertEquals(List.of("liveTime 60"), kernelCache.calls);
  }

  @Test
  void putOfALoadedValueStaysOnTheNode() {
    cache.put("key", "loaded");

    // A Spring put must map to putLocal, not put, so the value is stored only on this node yet can
    // still be read back.
    assertEquals(List.of("putLocal key"), kernelCache.calls);
    assertEquals("loaded", cache.get("key").get());
  }

  @Test
  void synchronizedLoadStaysOnTheNode() {
    cache.get("key", () -> "loaded");

    // The value returned by the loader is stored with putLocal as well.
    assertEquals(List.of("putLocal key"), kernelCache.calls);
  }

  @Test
  void evictionReachesTheKernelCache() {
    cache.evict("key");

    // Eviction maps to remove on the kernel cache.
    assertEquals(List.of("remove key"), kernelCache.calls);
  }

  @Test
  void clearReachesTheKernelCache() {
    cache.clear();

    // clear maps to clearCache.
    assertEquals(List.of("clear"), kernelCache.calls);
  }

  private Cache getCache() {
    StandardEnvironment environment = new StandardEnvironment();
    // addFirst lets the test map override system properties and environment variables of the same
    // name.
    environment.getPropertySources().addFirst(new MapPropertySource("test", properties));
    // Clearing before creation keeps only the calls made while building this cache and after it.
    kernelCache.calls.clear();

    return new KernelCacheManagerAdapter(cacheService, environment).getCache("test.spring");
  }

  private ExoCacheConfig getClusterConfig() {
    ArgumentCaptor<ExoCacheConfigPlugin> plugin = ArgumentCaptor.forClass(ExoCacheConfigPlugin.class);
    InOrder order = inOrder(cacheService);
    // InOrder fails unless the config plugin is added before the instance is requested.
    order.verify(cacheService).addExoCacheConfig(plugin.capture());
    order.verify(cacheService).getCacheInstance("test.spring");

    List<ExoCacheConfig> configs = plugin.getValue().getConfigs();
    // The captured plugin must carry exactly one config.
    assertEquals(1, configs.size());
    return configs.get(0);
  }

  /** Records which cache operations are called on the target kernel cache */
  private static class RecordingCache extends ConcurrentFIFOExoCache<Serializable, Object> {

    /**
     * A plain list is enough because the tests call the cache from one thread.
     */
    private final List<String> calls = new ArrayList<>();

    private RecordingCache() {
      // Registered under test.spring with a size of 100; each override below records its call and
      // then delegates, so stored values can still be read back.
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
    public void setLiveTime(long period) {
      calls.add("liveTime " + period);
      super.setLiveTime(period);
    }

    @Override
    public void setMaxSize(int max) {
      calls.add("maxSize " + max);
      super.setMaxSize(max);
    }
  }

}
