/*
 * Stand-in for the maker's kernel: the superclass of component plugins.
 */
package org.welvelix.container.component;

public abstract class BaseComponentPlugin {
}
