package org.welvelix.portal.mop.navigation;

/**
 * Told of the changes that loading or saving nodes finds; may be null where it is taken.
 */
public interface NodeChangeListener<N> {
}
