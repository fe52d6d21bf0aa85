/*
 * Maps one row of STG_SETTINGS, tying a name and a text value to a required context row and scope
 * row; after creation only the value is changed, by set.
 */
package org.welvelix.settings.jpa.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * A stored setting: its name and value in a scope of a context.
 */
@Entity(name = "SettingsSetting")
@Table(name = "STG_SETTINGS")
public class SettingsEntity {

  @Id
  @GeneratedValue
  @Column(name = "SETTING_ID")
  private Long id;

  /**
   * Both links are required, so the context and scope rows must exist before a setting is saved,
   * which is why set creates them first.
   */
  @ManyToOne(optional = false)
  private ContextEntity context;

  @ManyToOne(optional = false)
  private ScopeEntity scope;

  @Column(name = "SETTING_NAME", nullable = false)
  private String name;

  /**
   * Holds the toString text written by the settings service, in a column of 4000 characters at
   * most; null when a null value was saved.
   */
  @Column(name = "SETTING_VALUE", length = 4000)
  private String value;

  /**
   * JPA builds loaded rows through this no-argument constructor.
   */
  public SettingsEntity() {
  }

  public SettingsEntity(ContextEntity context, ScopeEntity scope, String name, String value) {
    this.context = context;
    this.scope = scope;
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
