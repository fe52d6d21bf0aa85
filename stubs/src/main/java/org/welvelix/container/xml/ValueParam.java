/*
 * Stand-in for the maker's kernel: a named single-valued init parameter.
 */
package org.welvelix.container.xml;

public class ValueParam {

  private String name;

  private String value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
