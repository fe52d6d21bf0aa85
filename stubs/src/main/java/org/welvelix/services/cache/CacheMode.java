/*
 * Stand-in for the maker's cache service: how a cache is shared between the nodes of a cluster.
 */
package org.welvelix.services.cache;

public enum CacheMode {
  LOCAL, ASYNCINVALIDATION
}
