/*
 * Stand-in for the maker's cache service: a bounded first-in first-out cache whose entries may
 * also expire by age. Listeners hear onExpire only for an entry that leaves on its own (pushed
 * out by size, or found too old), never for clear, removal or a replacing put.
 */
package org.welvelix.services.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Entries sit in an insertion-ordered map as their value and store time; a put stores the current
 * time, then drops entries from the oldest inserted until the size fits maxSize, and get drops an
 * entry older than liveTime when it reads it. Listeners are called outside the lock, and a failing
 * listener is logged without stopping the rest. put and putLocal act alike.
 */
public class FIFOExoCache<K extends Serializable, V> implements ExoCache<K, V> {

  private static final Logger LOG = Logger.getLogger(FIFOExoCache.class.getName());

  private final String name;

  private volatile int maxSize;

  /** In seconds; 0 or less keeps entries until they are pushed out. */
  private volatile long liveTime;

  private final Map<Serializable, Object[]> entries = new LinkedHashMap<>();

  private final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

  public FIFOExoCache(String name, int maxSize, long liveTime) {
    this.name = name;
    this.maxSize = maxSize;
    this.liveTime = liveTime;
  }

  public String getName() {
    return name;
  }

  public void addCacheListener(CacheListener listener) {
    listeners.add(listener);
  }

  @SuppressWarnings("unchecked")
  public V get(Serializable key) {
    Object[] entry;
    synchronized (this) {
      entry = entries.get(key);
      if (entry == null) {
        return null;
      }
      if (liveTime <= 0 || System.currentTimeMillis() - (Long) entry[1] < liveTime * 1000) {
        return (V) entry[0];
      }
      entries.remove(key);
    }
    expired(key, entry[0]);
    return null;
  }

  public void put(K key, V value) {
    store(key, value);
  }

  public void putLocal(K key, V value) {
    store(key, value);
  }

  private void store(Serializable key, Object value) {
    List<Map.Entry<Serializable, Object[]>> evicted = new ArrayList<>();
    synchronized (this) {
      entries.put(key, new Object[] { value, System.currentTimeMillis() });
      Iterator<Map.Entry<Serializable, Object[]>> oldest = entries.entrySet().iterator();
      while (entries.size() > maxSize && oldest.hasNext()) {
        evicted.add(oldest.next());
        oldest.remove();
      }
    }
    for (Map.Entry<Serializable, Object[]> entry : evicted) {
      expired(entry.getKey(), entry.getValue()[0]);
    }
  }

  @SuppressWarnings("unchecked")
  public synchronized V remove(Serializable key) {
    Object[] entry = entries.remove(key);
    return entry == null ? null : (V) entry[0];
  }

  public void setMaxSize(int max) {
    maxSize = max;
  }

  public void setLiveTime(long period) {
    liveTime = period;
  }

  public synchronized boolean isEmpty() {
    return entries.isEmpty();
  }

  public synchronized List<Object> getCachedObjects() {
    List<Object> values = new ArrayList<>();
    for (Object[] entry : entries.values()) {
      values.add(entry[0]);
    }
    return values;
  }

  public synchronized List<Object> removeCachedObjects() {
    List<Object> values = getCachedObjects();
    entries.clear();
    return values;
  }

  public synchronized void clearCache() {
    entries.clear();
  }

  private void expired(Serializable key, Object value) {
    for (CacheListener listener : listeners) {
      try {
        listener.onExpire(this, key, value);
      } catch (Exception e) {
        LOG.log(Level.WARNING, "Cache listener failed on the expiry of " + key + " in " + name, e);
      }
    }
  }
}
