/*
 * Stand-in for the maker's logging API.
 */
package org.welvelix.services.log;

public interface Log {

  void warn(Object message);

  void warn(Object message, Throwable error);

  /** The arguments fill the "{}" of the format; a last Throwable argument is logged with its trace. */
  void warn(String format, Object... args);
}
