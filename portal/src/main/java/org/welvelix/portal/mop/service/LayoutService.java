package org.welvelix.portal.mop.service;

import org.welvelix.portal.config.model.PortalConfig;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.dao.SiteDAO;
import org.welvelix.portal.mop.entity.SiteEntity;

/**
 * The stored sites; {@link #PAGE_REMOVED} is broadcast with the page each time a page is removed.
 */
public class LayoutService {

  public static final String PAGE_REMOVED = "portal.page.removed";

  private final SiteDAO siteDAO;

  public LayoutService(SiteDAO siteDAO) {
    this.siteDAO = siteDAO;
  }

  /** The stored site, null if there is none. */
  public PortalConfig getPortalConfig(SiteKey key) {
    SiteEntity site = siteDAO.findByKey(key);
    if (site == null) {
      return null;
    }
    PortalConfig config = new PortalConfig(site.getType(), site.getName());
    config.setLabel(site.getLabel());
    config.setLocale(site.getLocale());
    config.setSkin(site.getSkin());
    return config;
  }

  /** Stores the site, creating it or updating it in place. */
  public void save(PortalConfig config) {
    SiteEntity site = siteDAO.findByKey(new SiteKey(config.getType(), config.getName()));
    boolean created = site == null;
    if (created) {
      site = new SiteEntity();
      site.setType(config.getType());
      site.setName(config.getName());
    }
    site.setLabel(config.getLabel());
    site.setLocale(config.getLocale());
    site.setSkin(config.getSkin());
    if (created) {
      siteDAO.create(site);
    } else {
      siteDAO.update(site);
    }
  }
}
