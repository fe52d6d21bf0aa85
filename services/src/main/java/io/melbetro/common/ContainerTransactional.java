package io.melbetro.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that runs with the container's entity manager; with {@code atomic = true}, in one
 * JPA transaction, see {@link ContainerTransactionalAspect}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContainerTransactional {

  boolean atomic() default false;
}
