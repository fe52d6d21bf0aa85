/*
 * Names a single setting by context, scope and key, reusing SettingScope's comparison and adding
 * the key to it.
 */
package org.welvelix.commons.api.settings.data;

import java.util.Objects;

/**
 * One setting: its key in a scope of a context.
 */
public class SettingKey extends SettingScope {

  private static final long serialVersionUID = 1L;

  private final String key;

  public SettingKey(Context context, Scope scope, String key) {
    super(context, scope);
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object o) {
    // super.equals has already required o to be of this exact class; a null key equals only a null
    // key.
    return super.equals(o) && Objects.equals(key, ((SettingKey) o).key);
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + Objects.hashCode(key);
  }

  @Override
  public String toString() {
    // For John's color in app this gives USER:john/APPLICATION:app/color, the text that settings
    // events print.
    return super.toString() + "/" + key;
  }
}
