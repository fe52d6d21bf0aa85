/*
 * Maps one row of PORTAL_SITES: a site identified by its type and name, a pair the table keeps
 * unique, with an optional label, locale and skin. LayoutService sets type and name only when it
 * creates the row, and rewrites the three optional columns on every save, so a null in the
 * configuration clears the stored value.
 */
package org.welvelix.portal.mop.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

/**
 * A stored site.
 */
@Entity(name = "PortalSite")
@Table(name = "PORTAL_SITES", uniqueConstraints = @UniqueConstraint(columnNames = { "SITE_TYPE", "SITE_NAME" }))
public class SiteEntity {

  // Generated on insert; LayoutService looks sites up by their type and name instead.
  @Id
  @GeneratedValue
  @Column(name = "ID")
  private Long id;

  @Column(name = "SITE_TYPE", nullable = false)
  private String type;

  @Column(name = "SITE_NAME", nullable = false)
  private String name;

  @Column(name = "LABEL")
  private String label;

  @Column(name = "LOCALE")
  private String locale;

  @Column(name = "SKIN")
  private String skin;

  public Long getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public String getSkin() {
    return skin;
  }

  public void setSkin(String skin) {
    this.skin = skin;
  }
}
