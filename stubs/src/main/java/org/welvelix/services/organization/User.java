/*
 * Stand-in for the maker's organization service: a user of the directory.
 */
package org.welvelix.services.organization;

public interface User {

  String getUserName();

  String getFirstName();

  String getLastName();

  String getEmail();

  boolean isEnabled();
}
