package org.welvelix.portal.mop.navigation;

import org.welvelix.portal.mop.page.PageKey;

/**
 * What a navigation node holds: the page it references, if any.
 */
public class NodeState {

  private final PageKey pageRef;

  public NodeState(PageKey pageRef) {
    this.pageRef = pageRef;
  }

  public PageKey getPageRef() {
    return pageRef;
  }

  /** A builder of a state that starts from this one. */
  public Builder builder() {
    return new Builder(pageRef);
  }

  public static class Builder {

    private PageKey pageRef;

    private Builder(PageKey pageRef) {
      this.pageRef = pageRef;
    }

    public Builder pageRef(PageKey pageRef) {
      this.pageRef = pageRef;
      return this;
    }

    public NodeState build() {
      return new NodeState(pageRef);
    }
  }
}
