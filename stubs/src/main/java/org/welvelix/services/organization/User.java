/*
 * Stand-in for the maker's organization service: a user of the directory.
 */
package org.welvelix.services.organization;

public interface User {

  String getUserName();

  boolean isEnabled();
}
