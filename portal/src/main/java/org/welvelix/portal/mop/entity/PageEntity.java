/*
 * Maps one row of PORTAL_PAGES: a page identified by site type, site name and page name, a triple
 * the table keeps unique, with an optional display name. PageStorage fills the three key columns
 * only when it creates the row; later saves change the display name alone.
 */
package org.welvelix.portal.mop.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

/**
 * A stored page of a site.
 */
@Entity(name = "PortalPage")
@Table(name = "PORTAL_PAGES", uniqueConstraints = @UniqueConstraint(columnNames = { "SITE_TYPE", "SITE_NAME", "PAGE_NAME" }))
public class PageEntity {

  // Assigned by the persistence provider on insert; PageStorage reads it to find and replace the
  // page's containers.
  @Id
  @GeneratedValue
  @Column(name = "ID")
  private Long id;

  @Column(name = "SITE_TYPE", nullable = false)
  private String siteType;

  @Column(name = "SITE_NAME", nullable = false)
  private String siteName;

  @Column(name = "PAGE_NAME", nullable = false)
  private String name;

  @Column(name = "DISPLAY_NAME")
  private String displayName;

  public Long getId() {
    return id;
  }

  public String getSiteType() {
    return siteType;
  }

  public void setSiteType(String siteType) {
    this.siteType = siteType;
  }

  public String getSiteName() {
    return siteName;
  }

  public void setSiteName(String siteName) {
    this.siteName = siteName;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
