package org.welvelix.commons.api.settings.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * The scope of a setting within its context: a type, such as APPLICATION, and the id of one scope of that type.
 */
public class Scope implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final Scope APPLICATION = new Scope("APPLICATION", null);

  public static final Scope SPACE = new Scope("SPACE", null);

  public static final Scope GLOBAL = new Scope("GLOBAL", "GLOBAL");

  private final String name;

  private final String id;

  public Scope(String name, String id) {
    this.name = name;
    this.id = id;
  }

  /** A Scope of the same type with the given id. */
  public Scope id(String id) {
    return new Scope(name, id);
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Scope && name.equals(((Scope) o).name) && Objects.equals(id, ((Scope) o).id);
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
