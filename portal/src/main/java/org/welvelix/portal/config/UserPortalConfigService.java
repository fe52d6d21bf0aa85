package org.welvelix.portal.config;

import org.picocontainer.Startable;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.importer.ImportMode;
import org.welvelix.portal.mop.service.LayoutService;
import org.welvelix.portal.mop.service.NavigationService;
import org.welvelix.portal.mop.storage.PageStorage;

/**
 * The sites of the portal: imported from their configurations (NewPortalConfig plugins) when the
 * service starts, and restored from them on demand.
 */
public class UserPortalConfigService implements Startable {

  private final NewPortalConfigListener newPortalConfigListener;

  public UserPortalConfigService(LayoutService layoutService, PageStorage pageStorage, NavigationService navigationService) {
    newPortalConfigListener = new NewPortalConfigListener(layoutService, pageStorage, navigationService);
  }

  public void addNewPortalConfig(NewPortalConfig config) {
    newPortalConfigListener.add(config);
  }

  public NewPortalConfigListener getNewPortalConfigListener() {
    return newPortalConfigListener;
  }

  /**
   * Restores parts of a site from its configurations: its own configuration, its pages, its
   * navigation.
   */
  public boolean restoreSite(String siteType,
                             String siteName,
                             ImportMode mode,
                             boolean restoreSiteConfig,
                             boolean restorePages,
                             boolean restoreNavigation) {
    RequestLifeCycle.begin(ExoContainerContext.getCurrentContainer());
    try {
      newPortalConfigListener.restore(new SiteKey(siteType, siteName), mode, restoreSiteConfig, restorePages, restoreNavigation);
      return true;
    } finally {
      RequestLifeCycle.end();
    }
  }

  /** Imports the sites of the configurations. */
  @Override
  public void start() {
    RequestLifeCycle.begin(ExoContainerContext.getCurrentContainer());
    try {
      newPortalConfigListener.importAtStartup();
    } finally {
      RequestLifeCycle.end();
    }
  }

  @Override
  public void stop() {
    // Nothing to release
  }
}
