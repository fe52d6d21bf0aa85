/*
 * Names the settings of one scope in one context, extending SettingContext's identity with the
 * scope.
 */
package org.welvelix.commons.api.settings.data;

import java.util.Objects;

/**
 * All the settings of one scope of a context.
 */
public class SettingScope extends SettingContext {

  private static final long serialVersionUID = 1L;

  private final Scope scope;

  public SettingScope(Context context, Scope scope) {
    super(context);
    this.scope = scope;
  }

  public Scope getScope() {
    return scope;
  }

  @Override
  public boolean equals(Object o) {
    // Equal only when class, context and scope all match; a null scope, as in Scope.SPACE without
    // an id, matches only another null scope.
    return super.equals(o) && Objects.equals(scope, ((SettingScope) o).scope);
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + Objects.hashCode(scope);
  }

  @Override
  public String toString() {
    // Gives context/scope, such as USER:john/APPLICATION:app.
    return super.toString() + "/" + scope;
  }
}
