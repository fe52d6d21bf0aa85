/*
 * Stand-in for the maker's portal container: the one kernel container of the portal "portal".
 */
package org.welvelix.container;

import jakarta.servlet.ServletContext;

public class PortalContainer extends ExoContainer {

  private ServletContext portalContext;

  private static PortalContainer instance;

  public static synchronized PortalContainer getInstance() {
    if (instance == null) {
      instance = new PortalContainer();
    }
    return instance;
  }

  public static String getCurrentPortalContainerName() {
    return "portal";
  }

  /** The servlet context of the portal's web application. */
  public ServletContext getPortalContext() {
    return portalContext;
  }

  public void setPortalContext(ServletContext portalContext) {
    this.portalContext = portalContext;
  }
}
