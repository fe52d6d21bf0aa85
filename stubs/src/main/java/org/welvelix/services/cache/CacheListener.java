/*
 * Stand-in for the maker's cache service: told of what happens to the entries of a cache.
 */
package org.welvelix.services.cache;

import java.io.Serializable;

public interface CacheListener {

  void onExpire(ExoCache cache, Serializable key, Object value) throws Exception;

  void onRemove(ExoCache cache, Serializable key, Object value) throws Exception;

  void onPut(ExoCache cache, Serializable key, Object value) throws Exception;

  void onGet(ExoCache cache, Serializable key, Object value) throws Exception;

  void onClearCache(ExoCache cache) throws Exception;
}
