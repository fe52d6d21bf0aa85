/*
 * Stand-in for the maker's cache service: a set of cache configurations handed to the service. In
 * a configuration file, each properties-param configures the cache of its name (maxSize,
 * liveTime in seconds).
 */
package org.welvelix.services.cache;

import java.util.ArrayList;
import java.util.List;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;

public class ExoCacheConfigPlugin {

  private final List<ExoCacheConfig> configs;

  public ExoCacheConfigPlugin(List<ExoCacheConfig> configs) {
    this.configs = configs;
  }

  public ExoCacheConfigPlugin(InitParams params) {
    configs = new ArrayList<>();
    for (PropertiesParam param : params.getPropertiesParams()) {
      ExoCacheConfig config = new ExoCacheConfig();
      config.setName(param.getName());
      config.setCacheMode(CacheMode.LOCAL);
      config.setMaxSize(Integer.parseInt(param.getProperties().getProperty("maxSize")));
      config.setLiveTime(Long.parseLong(param.getProperties().getProperty("liveTime", "0")));
      configs.add(config);
    }
  }

  public List<ExoCacheConfig> getConfigs() {
    return configs;
  }
}
