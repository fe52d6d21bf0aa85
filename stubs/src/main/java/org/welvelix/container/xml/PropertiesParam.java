/*
 * Stand-in for the maker's kernel: a named set of properties given as an init parameter.
 */
package org.welvelix.container.xml;

import java.util.Properties;

public class PropertiesParam {

  private String name;

  private final Properties properties = new Properties();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Properties getProperties() {
    return properties;
  }
}
