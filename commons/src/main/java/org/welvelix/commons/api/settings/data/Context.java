package org.welvelix.commons.api.settings.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * The context of a setting: a type, such as USER, and the id of one context of that type.
 */
public class Context implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final Context USER = new Context("USER", null);

  public static final Context GLOBAL = new Context("GLOBAL", "GLOBAL");

  private final String name;

  private final String id;

  public Context(String name, String id) {
    this.name = name;
    this.id = id;
  }

  /** A Context of the same type with the given id. */
  public Context id(String id) {
    return new Context(name, id);
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Context && name.equals(((Context) o).name) && Objects.equals(id, ((Context) o).id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, id);
  }

  @Override
  public String toString() {
    return name + ":" + id;
  }
}
