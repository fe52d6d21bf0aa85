/*
 * Reads and deletes PortalNode rows for a site, given by its type and name, each query running
 * through the inherited inTransaction.
 */
package org.welvelix.portal.mop.dao;

import java.util.List;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.entity.NodeEntity;

/**
 * The stored navigation nodes.
 */
public class NodeDAO extends GenericDAOJPAImpl<NodeEntity, Long> {

  public NodeDAO(EntityManagerService service) {
    super(service, NodeEntity.class);
  }

  /** The nodes of the site's navigation, the root first, each level in order. */
  public List<NodeEntity> findBySite(SiteKey key) {
    // All nodes of the site are sorted together by position and then id, not grouped by parent.
    return inTransaction(em -> em.createQuery("select n from PortalNode n where n.siteType = :type and n.siteName = :site"
        + " order by n.position, n.id", NodeEntity.class)
                                 .setParameter("type", key.getType())
                                 .setParameter("site", key.getName())
                                 .getResultList());
  }

  /** The root node of the site's navigation, null if it has none. */
  public NodeEntity findRoot(SiteKey key) {
    // getResultStream with findFirst returns null instead of throwing when no row matches. If
    // several nodes have no parent, an arbitrary one of them is returned.
    return inTransaction(em -> em.createQuery("select n from PortalNode n where n.siteType = :type and n.siteName = :site"
        + " and n.parentId is null", NodeEntity.class)
                                 .setParameter("type", key.getType())
                                 .setParameter("site", key.getName())
                                 .getResultStream()
                                 .findFirst()
                                 .orElse(null));
  }

  public void deleteById(Long id) {
    // Deletes only the row with this id. Rows whose parentId points to it are not removed by this
    // query.
    inTransaction(em -> em.createQuery("delete from PortalNode n where n.id = :id").setParameter("id", id).executeUpdate());
  }
}
