package org.welvelix.webui.config.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An init parameter given in an annotation, such as {@link EventConfig#initParams()}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamConfig {
}
