/*
 * Matches cached setting entries against one context or one scope, so that all the entries of
 * either can be picked out together.
 */
package org.welvelix.settings.cache.selector;

import java.io.Serializable;

import org.welvelix.commons.api.settings.data.SettingContext;
import org.welvelix.commons.api.settings.data.SettingKey;
import org.welvelix.commons.api.settings.data.SettingScope;

/**
 * Selects the cached settings of one scope, or of a whole context.
 */
public class SettingCacheSelector implements Serializable {

  private static final long serialVersionUID = 1L;

  private final SettingContext selection;

  public SettingCacheSelector(SettingContext context) {
    this.selection = context;
  }

  public SettingCacheSelector(SettingScope scope) {
    this.selection = scope;
  }

  public boolean select(SettingKey key, Object value) {
    // The context must always match; a scope selection also needs the scope to match, while a
    // plain context selection accepts every scope, and the value is never read. A selection of
    // USER:john takes USER:john/APPLICATION:app/color but not USER:mary/APPLICATION:app/color.
    if (!key.getContext().equals(selection.getContext())) {
      return false;
    }
    return !(selection instanceof SettingScope) || key.getScope().equals(((SettingScope) selection).getScope());
  }

  @Override
  public boolean equals(Object o) {
    // Follows the selection's own equals, which compares exact classes, so a context selector
    // never equals a scope selector.
    return o instanceof SettingCacheSelector && selection.equals(((SettingCacheSelector) o).selection);
  }

  @Override
  public int hashCode() {
    return selection.hashCode();
  }
}
