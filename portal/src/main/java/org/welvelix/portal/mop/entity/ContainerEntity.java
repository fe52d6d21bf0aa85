/*
 * A JPA entity mapped to the PORTAL_CONTAINERS table. Its id is generated and has no setter.
 */
package org.welvelix.portal.mop.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * A stored container of a page's layout: the page, the container it sits in (none at the top) and
 * its position there.
 */
@Entity(name = "PortalContainer")
@Table(name = "PORTAL_CONTAINERS")
public class ContainerEntity {

  @Id
  @GeneratedValue
  @Column(name = "ID")
  private Long id;

  /**
   * Required: a container cannot be stored without its page.
   */
  @ManyToOne(optional = false)
  private PageEntity page;

  /**
   * A plain id rather than a relation, null for a top-level container.
   */
  @Column(name = "PARENT_ID")
  private Long parentId;

  /**
   * ContainerDAO.findByPage sorts containers by this value.
   */
  @Column(name = "POSITION")
  private int position;

  @Column(name = "CONTAINER_NAME")
  private String name;

  public Long getId() {
    return id;
  }

  public PageEntity getPage() {
    return page;
  }

  public void setPage(PageEntity page) {
    this.page = page;
  }

  public Long getParentId() {
    return parentId;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
