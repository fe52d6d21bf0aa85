/*
 * Stand-in for the maker's kernel: a named list-valued init parameter.
 */
package org.welvelix.container.xml;

import java.util.ArrayList;
import java.util.List;

public class ValuesParam {

  private String name;

  private final List<String> values = new ArrayList<>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<String> getValues() {
    return values;
  }
}
