/*
 * Queries PortalPage rows by page key or by site, through the inherited inTransaction. It also
 * deletes a page together with its PortalContainer rows, in one transaction.
 */
package org.welvelix.portal.mop.dao;

import java.util.List;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.entity.PageEntity;
import org.welvelix.portal.mop.page.PageKey;

/**
 * The stored pages.
 */
public class PageDAO extends GenericDAOJPAImpl<PageEntity, Long> {

  public PageDAO(EntityManagerService service) {
    super(service, PageEntity.class);
  }

  public PageEntity findByKey(PageKey key) {
    // Matches the site type, site name and page name. Null is returned when no row matches.
    return inTransaction(em -> em.createQuery("select p from PortalPage p where p.siteType = :type and p.siteName = :site"
        + " and p.name = :name", PageEntity.class)
                                 .setParameter("type", key.getSite().getType())
                                 .setParameter("site", key.getSite().getName())
                                 .setParameter("name", key.getName())
                                 .getResultStream()
                                 .findFirst()
                                 .orElse(null));
  }

  public List<PageEntity> findBySite(SiteKey key) {
    // Sorted by id, which puts the pages in the order their ids were generated.
    return inTransaction(em -> em.createQuery("select p from PortalPage p where p.siteType = :type and p.siteName = :site"
        + " order by p.id", PageEntity.class)
                                 .setParameter("type", key.getType())
                                 .setParameter("site", key.getName())
                                 .getResultList());
  }

  /**
   * Deletes the page and its layout as stored now, whatever this request read of them.
   */
  public void deleteWithLayout(PageEntity page) {
    inTransaction(em -> {
      // Containers are deleted first because each one holds a required reference to the page.
      em.createQuery("delete from PortalContainer c where c.page.id = :id").setParameter("id", page.getId()).executeUpdate();
      em.createQuery("delete from PortalPage p where p.id = :id").setParameter("id", page.getId()).executeUpdate();
      // Bulk deletes bypass the persistence context, so the page is detached to stop it from
      // staying managed after its row is gone.
      if (em.contains(page)) {
        em.detach(page);
      }
      // The lambda has to return a value for inTransaction, so it returns null.
      return null;
    });
  }
}
