/*
 * Stand-in for the maker's resources service: a locale of the platform.
 */
package org.welvelix.services.resources;

public class LocaleConfig {

  private final String localeName;

  public LocaleConfig(String localeName) {
    this.localeName = localeName;
  }

  public String getLocaleName() {
    return localeName;
  }
}
