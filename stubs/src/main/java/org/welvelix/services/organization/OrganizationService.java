/*
 * Stand-in for the maker's organization service, the platform's user store: an in-memory
 * directory. The properties-param "users" gives each user's password, by user name.
 */
package org.welvelix.services.organization;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;
import org.welvelix.services.organization.idm.UserImpl;

public class OrganizationService {

  private final Map<String, String> passwords = new ConcurrentHashMap<>();

  private final UserHandler userHandler = new UserHandler() {
    @Override
    public User findUserByName(String userName) {
      return findUserByName(userName, UserStatus.ENABLED);
    }

    @Override
    public User findUserByName(String userName, UserStatus status) {
      return userName != null && passwords.containsKey(userName) && status != UserStatus.DISABLED ? new UserImpl(userName) : null;
    }

    @Override
    public boolean authenticate(String userName, String password) {
      return userName != null && password != null && password.equals(passwords.get(userName));
    }
  };

  public OrganizationService(InitParams params) {
    PropertiesParam users = params == null ? null : params.getPropertiesParam("users");
    if (users != null) {
      users.getProperties().forEach((name, password) -> passwords.put((String) name, (String) password));
    }
  }

  public UserHandler getUserHandler() {
    return userHandler;
  }
}
