package org.welvelix.portal.branding;

import java.util.Map;

/**
 * The branding of the site: its company name and the style of its theme.
 */
public interface BrandingService {

  String getCompanyName();

  /**
   * The theme's style values by name, such as primaryColor, fontFamily and borderRadius; null
   * when the site has no theme style.
   */
  Map<String, String> getThemeStyle();
}
