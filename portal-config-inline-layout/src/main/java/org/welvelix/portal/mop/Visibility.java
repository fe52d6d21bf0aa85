package org.welvelix.portal.mop;

/**
 * Whether a navigation node is shown.
 */
public enum Visibility {
    DISPLAYED, HIDDEN
}
