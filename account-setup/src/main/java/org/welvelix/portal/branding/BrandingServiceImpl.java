/*
 * Reads the branding once, from the container's init params, and serves the same values
 * afterwards; a missing param gives null.
 */
package org.welvelix.portal.branding;

import java.util.LinkedHashMap;
import java.util.Map;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;
import org.welvelix.container.xml.ValueParam;

/**
 * The branding of the site, as configured: value-param "companyName" and properties-param
 * "themeStyle" (primaryColor, fontFamily, borderRadius...).
 */
public class BrandingServiceImpl implements BrandingService {

  private final String companyName;

  private final Map<String, String> themeStyle;

  public BrandingServiceImpl(InitParams params) {
    ValueParam company = params == null ? null : params.getValueParam("companyName");
    companyName = company == null ? null : company.getValue();
    // A null params object is treated like a configuration without any branding.
    PropertiesParam style = params == null ? null : params.getPropertiesParam("themeStyle");
    Map<String, String> values = new LinkedHashMap<>();
    if (style != null) {
      // The properties are copied into an insertion-ordered map, and each key and value is cast to
      // String.
      style.getProperties().forEach((name, value) -> values.put((String) name, (String) value));
    }
    // A missing or empty "themeStyle" gives null rather than an empty map, so callers must test
    // for null.
    themeStyle = values.isEmpty() ? null : values;
  }

  @Override
  public String getCompanyName() {
    return companyName;
  }

  @Override
  public Map<String, String> getThemeStyle() {
    return themeStyle;
  }
}
