/*
 * Stand-in for the maker's organization service: a user as the directory stores it.
 */
package org.welvelix.services.organization.idm;

import org.welvelix.services.organization.User;

/**
 * A mutable user whose name is fixed at construction; it starts enabled, other fields null until
 * set.
 */
public class UserImpl implements User {

  private final String userName;

  private String firstName;

  private String lastName;

  private String email;

  private boolean enabled = true;

  public UserImpl(String userName) {
    this.userName = userName;
  }

  @Override
  public String getUserName() {
    return userName;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
