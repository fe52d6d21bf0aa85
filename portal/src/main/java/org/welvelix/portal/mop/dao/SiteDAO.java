/*
 * Looks up a PortalSite row by its type and name, through the inherited inTransaction.
 */
package org.welvelix.portal.mop.dao;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.entity.SiteEntity;

/**
 * The stored sites.
 */
public class SiteDAO extends GenericDAOJPAImpl<SiteEntity, Long> {

  public SiteDAO(EntityManagerService service) {
    super(service, SiteEntity.class);
  }

  public SiteEntity findByKey(SiteKey key) {
    // getResultStream with findFirst returns null instead of throwing when no site matches.
    return inTransaction(em -> em.createQuery("select s from PortalSite s where s.type = :type and s.name = :name", SiteEntity.class)
                                 .setParameter("type", key.getType())
                                 .setParameter("name", key.getName())
                                 .getResultStream()
                                 .findFirst()
                                 .orElse(null));
  }
}
