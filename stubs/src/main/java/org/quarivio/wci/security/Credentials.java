/*
 * Stand-in for the maker's web container integration: a user name and its password.
 */
package org.quarivio.wci.security;

public class Credentials {

  private final String username;

  private final String password;

  public Credentials(String username, String password) {
    this.username = username;
    this.password = password;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }
}
