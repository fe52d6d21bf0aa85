/*
 * Stand-in for the maker's kernel test harness: the container a configuration file is for.
 */
package org.welvelix.component.test;

public enum ContainerScope {
  ROOT, PORTAL
}
