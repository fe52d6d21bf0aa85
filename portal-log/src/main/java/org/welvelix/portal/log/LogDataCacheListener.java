/*
 * Implements every cache callback as an empty method, so a cache that registers this listener sees
 * no effect from expiry, removal, put, get or clear events.
 */
package org.welvelix.portal.log;

import java.io.Serializable;

import org.welvelix.services.cache.CacheListener;
import org.welvelix.services.cache.ExoCache;

public class LogDataCacheListener implements CacheListener {
	
	public void onExpire(ExoCache cache, Serializable key, Object value) throws Exception {
	}	
	
	public void onRemove(ExoCache cache, Serializable key, Object value) throws Exception {
	}
	
	public void onPut(ExoCache cache, Serializable key, Object value) throws Exception {        
	}
	
	public void onGet(ExoCache cache, Serializable key, Object value) throws Exception { 
	}
	
	public void onClearCache(ExoCache cache) throws Exception {
	}
}
