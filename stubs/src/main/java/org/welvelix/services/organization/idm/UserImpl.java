/*
 * Stand-in for the maker's organization service: a user as the directory stores it.
 */
package org.welvelix.services.organization.idm;

import org.welvelix.services.organization.User;

public class UserImpl implements User {

  private final String userName;

  private boolean enabled = true;

  public UserImpl(String userName) {
    this.userName = userName;
  }

  @Override
  public String getUserName() {
    return userName;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
