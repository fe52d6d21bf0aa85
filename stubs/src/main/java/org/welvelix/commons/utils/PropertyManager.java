/*
 * Stand-in for the maker's PropertyManager: reads system properties through a cache.
 */
package org.welvelix.commons.utils;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class PropertyManager {

  private static final Map<String, Optional<String>> CACHE = new ConcurrentHashMap<>();

  private PropertyManager() {
  }

  public static String getProperty(String name) {
    return CACHE.computeIfAbsent(name, n -> Optional.ofNullable(System.getProperty(n))).orElse(null);
  }

  public static void setProperty(String name, String value) {
    System.setProperty(name, value);
    CACHE.put(name, Optional.of(value));
  }

  public static void refresh() {
    CACHE.clear();
  }
}
