/*
 * Stand-in for the maker's management framework: marks a component, and its members, exposed for
 * management (JMX).
 */
package org.welvelix.management.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Managed {
}
