package org.welvelix.portal.mop.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * A stored navigation node of a site: its parent (none for the root of the navigation), its
 * position among its siblings, and the page it references, in the text form of a page key.
 */
@Entity(name = "PortalNode")
@Table(name = "PORTAL_NODES")
public class NodeEntity {

  @Id
  @GeneratedValue
  @Column(name = "ID")
  private Long id;

  @Column(name = "SITE_TYPE", nullable = false)
  private String siteType;

  @Column(name = "SITE_NAME", nullable = false)
  private String siteName;

  @Column(name = "PARENT_ID")
  private Long parentId;

  @Column(name = "NODE_NAME", nullable = false)
  private String name;

  @Column(name = "POSITION")
  private int position;

  @Column(name = "PAGE_REF")
  private String pageRef;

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

  public Long getParentId() {
    return parentId;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getPageRef() {
    return pageRef;
  }

  public void setPageRef(String pageRef) {
    this.pageRef = pageRef;
  }
}
