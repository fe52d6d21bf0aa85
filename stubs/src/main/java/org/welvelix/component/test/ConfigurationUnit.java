/*
 * Stand-in for the maker's kernel test harness: one configuration file of a test's container.
 */
package org.welvelix.component.test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigurationUnit {

  ContainerScope scope();

  /** The class path of the file. */
  String path();
}
