/*
 * Stand-in for the maker's resources service: the resource bundles of the class path; the
 * values-param "shared.bundles" names the bundles shared by the whole platform.
 */
package org.welvelix.services.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValuesParam;

public class ResourceBundleService {

  private final String[] sharedNames;

  public ResourceBundleService(InitParams params) {
    ValuesParam names = params == null ? null : params.getValuesParam("shared.bundles");
    sharedNames = names == null ? new String[0] : names.getValues().toArray(new String[0]);
  }

  public String[] getSharedResourceBundleNames() {
    return sharedNames;
  }

  /** The bundles of the names for the locale, the first one holding a key giving its label; null if none exists. */
  public ResourceBundle getResourceBundle(String[] names, Locale locale) {
    List<ResourceBundle> bundles = new ArrayList<>();
    for (String name : names) {
      try {
        bundles.add(ResourceBundle.getBundle(name, locale, ResourceBundleService.class.getClassLoader(),
                                             ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)));
      } catch (MissingResourceException e) {
        // No bundle of that name
      }
    }
    if (bundles.isEmpty()) {
      return null;
    }
    return new ResourceBundle() {
      @Override
      protected Object handleGetObject(String key) {
        for (ResourceBundle bundle : bundles) {
          if (bundle.containsKey(key)) {
            return bundle.getObject(key);
          }
        }
        return null;
      }

      @Override
      public Enumeration<String> getKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (ResourceBundle bundle : bundles) {
          keys.addAll(bundle.keySet());
        }
        return Collections.enumeration(keys);
      }
    };
  }
}
