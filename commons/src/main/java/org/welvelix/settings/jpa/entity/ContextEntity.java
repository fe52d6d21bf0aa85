package org.welvelix.settings.jpa.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * A stored setting context: its type and its name (the id of the context, null for none).
 */
@Entity(name = "SettingsContext")
@Table(name = "STG_CONTEXTS")
public class ContextEntity {

  @Id
  @GeneratedValue
  @Column(name = "CONTEXT_ID")
  private Long id;

  @Column(name = "CONTEXT_TYPE", nullable = false)
  private String type;

  @Column(name = "CONTEXT_NAME")
  private String name;

  public ContextEntity() {
  }

  public ContextEntity(String type, String name) {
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
