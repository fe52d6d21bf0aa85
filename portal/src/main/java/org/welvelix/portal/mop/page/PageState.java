package org.welvelix.portal.mop.page;

/**
 * What is stored of a page besides its layout: its display name.
 */
public class PageState {

  private final String displayName;

  public PageState(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
