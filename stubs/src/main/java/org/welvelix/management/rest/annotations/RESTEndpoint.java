/*
 * Stand-in for the maker's management framework: marks a managed component exposed over REST as
 * well.
 */
package org.welvelix.management.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RESTEndpoint {

  String path();
}
