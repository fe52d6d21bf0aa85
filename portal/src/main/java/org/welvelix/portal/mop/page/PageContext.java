package org.welvelix.portal.mop.page;

/**
 * A page and its state; a null state stores a page without display name.
 */
public class PageContext {

  private final PageKey key;

  private final PageState state;

  public PageContext(PageKey key, PageState state) {
    this.key = key;
    this.state = state;
  }

  public PageKey getKey() {
    return key;
  }

  public PageState getState() {
    return state;
  }
}
