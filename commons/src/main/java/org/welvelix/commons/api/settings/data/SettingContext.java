/*
 * Identifies settings by their Context alone and is the root of a chain of keys: SettingScope adds
 * a scope and SettingKey a key, each extending its parent's equals, hashCode and toString.
 */
package org.welvelix.commons.api.settings.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * All the settings of one context.
 */
public class SettingContext implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Context context;

  public SettingContext(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  @Override
  public boolean equals(Object o) {
    // Comparing exact classes keeps a SettingContext unequal to a SettingScope or SettingKey with
    // the same context, and lets the subclasses' casts after super.equals never fail.
    return o != null && o.getClass() == getClass() && Objects.equals(context, ((SettingContext) o).context);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(context);
  }

  @Override
  public String toString() {
    return String.valueOf(context);
  }
}
