package org.welvelix.portal.mop.navigation;

import org.welvelix.portal.mop.SiteKey;

/**
 * The navigation of a site: the tree under its root node.
 */
public class NavigationContext {

  private final SiteKey key;

  private final Long rootId;

  public NavigationContext(SiteKey key, Long rootId) {
    this.key = key;
    this.rootId = rootId;
  }

  public SiteKey getKey() {
    return key;
  }

  public Long getRootId() {
    return rootId;
  }
}
