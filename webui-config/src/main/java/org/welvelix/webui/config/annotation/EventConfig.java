/*
 * Runtime-visible annotation on types, declaring the listener classes for an event, its phase
 * (PROCESS unless set), an optional name defaulting to empty, and init parameters.
 */
package org.welvelix.webui.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.welvelix.webui.event.Event;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventConfig {
	String name() default "";

	Class[] listeners();

	Event.Phase phase() default Event.Phase.PROCESS;

	ParamConfig[] initParams() default {};
}
