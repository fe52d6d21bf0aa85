package org.welvelix.commons.cache.future;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A loading cache in which concurrent readers of one key share a single load. A load that is
 * invalidated by {@link #clearFutures()} while in flight still answers its readers but is not
 * stored. A load that finds no value stores nothing and counts as a miss.
 */
public abstract class FutureCache<K, V, C> {

  private static final Logger LOG = LoggerFactory.getLogger(FutureCache.class);

  private final Loader<K, V, C> loader;

  private final ConcurrentMap<K, FutureTask<V>> futures = new ConcurrentHashMap<>();

  private final MissReport missReport;

  protected FutureCache(Loader<K, V, C> loader, String name) {
    this.loader = loader;
    this.missReport = new MissReport(name, MissReport.parsePeriod(System.getProperty(MissReport.PERIOD_PROPERTY)),
                                     System::currentTimeMillis);
  }

  /** The stored value of the key, without loading. */
  protected abstract V get(K key);

  protected abstract void put(K key, V value);

  /**
   * The stored value, else the result of a load; null when the load finds no value or fails.
   */
  public V get(C context, K key) {
    try {
      return getOrThrow(context, key);
    } catch (IllegalStateException e) {
      LOG.warn(e.getMessage(), e.getCause());
      return null;
    }
  }

  /**
   * As {@link #get(Object, Object)}, but a failed or interrupted load throws an
   * IllegalStateException.
   */
  public V getOrThrow(C context, K key) {
    V value = get(key);
    if (value != null) {
      return value;
    }
    // A load that ended since the first look has stored its value, and it is not loaded again.
    FutureTask<V> task = new FutureTask<>(() -> {
      V stored = get(key);
      return stored != null ? stored : loader.retrieve(context, key);
    });
    FutureTask<V> running = futures.putIfAbsent(key, task);
    if (running == null) {
      running = task;
      task.run();
    }
    try {
      value = running.get();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException("Interrupted while loading " + key);
    } catch (ExecutionException e) {
      futures.remove(key, task);
      throw new IllegalStateException("Could not load " + key, e.getCause());
    }
    if (running == task) {
      if (value == null) {
        futures.remove(key, task);
        missReport.onMiss(key);
      } else {
        // Stored before the load leaves the map, so that no reader finds neither; not once the load is invalidated.
        V loaded = value;
        futures.computeIfPresent(key, (k, current) -> {
          if (current != task) {
            return current;
          }
          put(key, loaded);
          return null;
        });
      }
    }
    return value;
  }

  /**
   * Invalidates the loads in flight: they still answer their readers, but store nothing.
   */
  public void clearFutures() {
    futures.clear();
  }

  public MissReport missReport() {
    return missReport;
  }
}
