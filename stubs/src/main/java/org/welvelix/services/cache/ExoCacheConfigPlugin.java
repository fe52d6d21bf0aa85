/*
 * Stand-in for the maker's cache service: a set of cache configurations handed to the service.
 */
package org.welvelix.services.cache;

import java.util.List;

public class ExoCacheConfigPlugin {

  private final List<ExoCacheConfig> configs;

  public ExoCacheConfigPlugin(List<ExoCacheConfig> configs) {
    this.configs = configs;
  }

  public List<ExoCacheConfig> getConfigs() {
    return configs;
  }
}
