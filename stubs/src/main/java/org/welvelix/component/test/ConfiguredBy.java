/*
 * Stand-in for the maker's kernel test harness: the configuration files a test's container boots
 * from, in order.
 */
package org.welvelix.component.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ConfiguredBy {

  ConfigurationUnit[] value();
}
