/*
 * Stand-in for the maker's kernel: what the container knows of itself, its name.
 */
package org.welvelix.container.xml;

import org.welvelix.container.PortalContainer;

public class PortalContainerInfo {

  public String getContainerName() {
    return PortalContainer.getCurrentPortalContainerName();
  }
}
