/*
 * Stand-in for the maker's logger factory: hands on to SLF4J.
 */
package org.welvelix.services.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passes each warn call to an SLF4J logger of the given class.
 */
public final class ExoLogger implements Log {

  private final Logger logger;

  private ExoLogger(Logger logger) {
    this.logger = logger;
  }

  public static Log getLogger(Class<?> type) {
    return new ExoLogger(LoggerFactory.getLogger(type));
  }

  @Override
  public void warn(Object message) {
    logger.warn(String.valueOf(message));
  }

  @Override
  public void warn(Object message, Throwable error) {
    logger.warn(String.valueOf(message), error);
  }

  @Override
  public void warn(String format, Object... args) {
    logger.warn(format, args);
  }
}
