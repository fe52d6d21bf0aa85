package org.welvelix.portal.mop.navigation;

/**
 * How much of a navigation is loaded.
 */
public enum Scope {
  /** The whole tree. */
  ALL
}
