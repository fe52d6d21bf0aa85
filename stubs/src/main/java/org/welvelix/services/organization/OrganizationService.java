/*
 * Stand-in for the maker's organization service, the platform's user store: an in-memory
 * directory of users and of the groups they belong to. The properties-param "users" gives users
 * with their passwords (name = password); the values-param "administrators" puts users in the
 * group /platform/administrators.
 */
package org.welvelix.services.organization;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;
import org.welvelix.container.xml.ValuesParam;
import org.welvelix.services.organization.idm.UserImpl;

/**
 * Users, passwords and group sets are kept in concurrent maps keyed by user name. A lookup finds a
 * user only when its enabled flag fits the status asked, with ANY taking either, and
 * authentication needs an enabled user whose stored password is equal. createUser rejects a name
 * already taken, while addToGroup takes any name.
 */
public class OrganizationService {

  public static final String ADMINISTRATORS = "/platform/administrators";

  private final Map<String, User> users = new ConcurrentHashMap<>();

  private final Map<String, String> passwords = new ConcurrentHashMap<>();

  private final Map<String, Set<String>> groups = new ConcurrentHashMap<>();

  private final Directory userHandler = new Directory();

  private final class Directory implements UserHandler {
    @Override
    public User findUserByName(String userName) {
      return findUserByName(userName, UserStatus.ENABLED);
    }

    @Override
    public User findUserByName(String userName, UserStatus status) {
      User user = userName == null ? null : users.get(userName);
      return user == null || status == UserStatus.ENABLED && !user.isEnabled() || status == UserStatus.DISABLED && user.isEnabled() ? null
                                                                                                                                    : user;
    }

    @Override
    public void createUser(User user, String password) {
      if (users.putIfAbsent(user.getUserName(), user) != null) {
        throw new IllegalArgumentException("The user " + user.getUserName() + " exists");
      }
      passwords.put(user.getUserName(), password);
    }

    @Override
    public boolean authenticate(String userName, String password) {
      return findUserByName(userName) != null && password != null && password.equals(passwords.get(userName));
    }
  }

  public OrganizationService(InitParams params) {
    PropertiesParam configuredUsers = params == null ? null : params.getPropertiesParam("users");
    if (configuredUsers != null) {
      configuredUsers.getProperties().forEach((name, password) -> userHandler.createUser(new UserImpl((String) name), (String) password));
    }
    ValuesParam administrators = params == null ? null : params.getValuesParam("administrators");
    if (administrators != null) {
      administrators.getValues().forEach(user -> addToGroup(user, ADMINISTRATORS));
    }
  }

  public UserHandler getUserHandler() {
    return userHandler;
  }

  public void addToGroup(String userName, String groupId) {
    groups.computeIfAbsent(userName, n -> ConcurrentHashMap.newKeySet()).add(groupId);
  }

  /** The groups of the user. */
  public Set<String> getGroupIds(String userName) {
    return groups.getOrDefault(userName, Set.of());
  }
}
