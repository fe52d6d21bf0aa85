/*
 * Stand-in for the maker's portal container: the one kernel container of the portal "portal".
 */
package org.welvelix.container;

public class PortalContainer extends ExoContainer {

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
}
