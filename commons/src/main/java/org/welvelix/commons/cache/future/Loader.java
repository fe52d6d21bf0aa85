package org.welvelix.commons.cache.future;

/**
 * Loads the value of a key, given a context.
 */
@FunctionalInterface
public interface Loader<K, V, C> {

  V retrieve(C context, K key) throws Exception;
}
