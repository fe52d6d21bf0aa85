package org.welvelix.settings.jpa.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * A stored setting scope: its type and its name (the id of the scope, null for none).
 */
@Entity(name = "SettingsScope")
@Table(name = "STG_SCOPES")
public class ScopeEntity {

  @Id
  @GeneratedValue
  @Column(name = "SCOPE_ID")
  private Long id;

  @Column(name = "SCOPE_TYPE", nullable = false)
  private String type;

  @Column(name = "SCOPE_NAME")
  private String name;

  public ScopeEntity() {
  }

  public ScopeEntity(String type, String name) {
    this.type = type;
    this.name = name;
  }

  public Long getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getName() {
    return name;
  }
}
