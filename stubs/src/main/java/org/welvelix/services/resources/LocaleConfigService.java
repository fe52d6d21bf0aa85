/*
 * Stand-in for the maker's resources service: the locales of the platform; value-param
 * "default.locale" gives the default one (en when absent).
 */
package org.welvelix.services.resources;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValueParam;

public class LocaleConfigService {

  private final LocaleConfig defaultLocaleConfig;

  public LocaleConfigService(InitParams params) {
    ValueParam locale = params == null ? null : params.getValueParam("default.locale");
    defaultLocaleConfig = new LocaleConfig(locale == null ? "en" : locale.getValue());
  }

  public LocaleConfig getDefaultLocaleConfig() {
    return defaultLocaleConfig;
  }
}
