/*
 * Queries PortalContainer rows by page id, each query running through the inherited inTransaction.
 */
package org.welvelix.portal.mop.dao;

import java.util.List;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.portal.mop.entity.ContainerEntity;

/**
 * The stored containers of page layouts.
 */
public class ContainerDAO extends GenericDAOJPAImpl<ContainerEntity, Long> {

  public ContainerDAO(EntityManagerService service) {
    super(service, ContainerEntity.class);
  }

  public List<ContainerEntity> findByPage(Long pageId) {
    // Sorting by position and then id gives a stable order when positions are equal.
    return inTransaction(em -> em.createQuery("select c from PortalContainer c where c.page.id = :id order by c.position, c.id",
                                              ContainerEntity.class)
                                 .setParameter("id", pageId)
                                 .getResultList());
  }

  public void deleteByPage(Long pageId) {
    // A bulk JPQL delete does not touch ContainerEntity instances already loaded in the
    // persistence context.
    inTransaction(em -> em.createQuery("delete from PortalContainer c where c.page.id = :id").setParameter("id", pageId).executeUpdate());
  }
}
