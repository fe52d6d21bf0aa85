package org.welvelix.settings.cache;

import java.io.Serializable;

import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.commons.api.settings.data.SettingKey;
import org.welvelix.commons.cache.future.FutureCache;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCache;
import org.welvelix.settings.jpa.JPASettingServiceImpl;

/**
 * The settings, read through a cache in front of the settings store. Concurrent reads of one
 * setting share one load; a failed load is never cached.
 */
public class CacheSettingServiceImpl {

  public static final String CACHE_NAME = "settings.SettingCache";

  private final JPASettingServiceImpl settingService;

  private final ExoCache<SettingKey, SettingValue<?>> cache;

  private final FutureCache<SettingKey, SettingValue<?>, Object> loads;

  @SuppressWarnings("unchecked")
  public CacheSettingServiceImpl(JPASettingServiceImpl settingService, CacheService cacheService) {
    this.settingService = settingService;
    ExoCache<? extends Serializable, ?> instance = cacheService.getCacheInstance(CACHE_NAME);
    this.cache = (ExoCache<SettingKey, SettingValue<?>>) instance;
    this.loads = new FutureCache<>((context, key) -> settingService.get(key.getContext(), key.getScope(), key.getKey()), CACHE_NAME) {
      @Override
      protected SettingValue<?> get(SettingKey key) {
        return cache.get(key);
      }

      @Override
      protected void put(SettingKey key, SettingValue<?> value) {
        cache.put(key, value);
      }
    };
  }

  /**
   * The value of a setting; null when it is absent or cannot be read.
   */
  public SettingValue<?> get(Context context, Scope scope, String key) {
    return loads.get(null, new SettingKey(context, scope, key));
  }

  /**
   * The value of a setting, null when it is absent; an IllegalStateException when it cannot be read.
   */
  public SettingValue<?> getOrThrow(Context context, Scope scope, String key) {
    return loads.getOrThrow(null, new SettingKey(context, scope, key));
  }

  public void set(Context context, Scope scope, String key, SettingValue<?> value) {
    settingService.set(context, scope, key, value);
    forget(new SettingKey(context, scope, key));
  }

  public void remove(Context context, Scope scope, String key) {
    settingService.remove(context, scope, key);
    forget(new SettingKey(context, scope, key));
  }

  private void forget(SettingKey key) {
    loads.clearFutures();
    cache.remove(key);
  }
}
