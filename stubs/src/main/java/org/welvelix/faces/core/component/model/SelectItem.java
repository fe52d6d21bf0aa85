/*
 * Stand-in for the maker's UI framework: a label and the value it selects.
 */
package org.welvelix.faces.core.component.model;

public class SelectItem {

  public String label_;

  public String value_;

  public SelectItem(String label, String value) {
    label_ = label;
    value_ = value;
  }
}
