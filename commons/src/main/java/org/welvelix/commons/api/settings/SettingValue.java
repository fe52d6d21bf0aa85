/*
 * Wraps one setting value; create fixes the type to String, which is how the settings service
 * hands back every stored value.
 */
package org.welvelix.commons.api.settings;

import java.io.Serializable;

/**
 * The value of a setting.
 */
public class SettingValue<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final T value;

  public SettingValue(T value) {
    this.value = value;
  }

  public static SettingValue<String> create(String value) {
    return new SettingValue<>(value);
  }

  public T getValue() {
    return value;
  }
}
