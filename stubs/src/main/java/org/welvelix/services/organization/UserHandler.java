/*
 * Stand-in for the maker's organization service: the users of the directory.
 */
package org.welvelix.services.organization;

public interface UserHandler {

  /** The enabled user of the name, or null. */
  User findUserByName(String userName) throws Exception;

  User findUserByName(String userName, UserStatus status) throws Exception;

  /** Adds the user, with its password, to the directory. */
  void createUser(User user, String password) throws Exception;

  /** Whether the password is the one of the enabled user of the name. */
  boolean authenticate(String userName, String password) throws Exception;
}
