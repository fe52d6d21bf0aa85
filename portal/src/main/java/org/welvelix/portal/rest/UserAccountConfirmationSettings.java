/*
 * Holds whether user-account actions need confirmation and which accounts skip it. The constructor
 * reads the value-params. enabled starts at the configured value and may be flipped through JMX by
 * setEnabled, which logs the change, while configuredEnabled keeps the original. isExempted
 * resolves the login against enabled accounts and matches the stored user name against the list,
 * refusing the super user; UserAccountConfirmation.isConfirmed consults hasExemptedUsers and
 * isExempted. start only warns when the configuration switches the guard off.
 */
package org.welvelix.portal.rest;

import java.util.ArrayList;
import java.util.List;

import org.picocontainer.Startable;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValueParam;
import org.welvelix.management.annotations.Managed;
import org.welvelix.portal.config.UserACL;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.services.organization.UserStatus;

/**
 * The switch of the user-account action guard and the accounts it exempts, such as provisioning
 * accounts. The switch can be turned at run time through JMX only; that change is logged and not
 * kept. The value-params "enabled" (true by default), "exemptedUsers" (comma-separated) and
 * "caseInsensitiveLogin" (true by default) configure it.
 */
@Managed
public class UserAccountConfirmationSettings implements Startable {

  private final boolean configuredEnabled;

  private final List<String> exemptedUsers;

  private final boolean caseInsensitiveLogin;

  private final OrganizationService organizationService;

  private final UserACL userACL;

  private final Log log;

  /**
   * Volatile, so that a JMX change is seen by request threads without locking.
   */
  private volatile boolean enabled;

  public UserAccountConfirmationSettings(InitParams params, OrganizationService organizationService, UserACL userACL) {
    // Boolean.parseBoolean treats only "true", in any case, as true, so a value such as "yes"
    // switches a setting that defaults to true off.
    this(Boolean.parseBoolean(value(params, "enabled", "true")),
         list(value(params, "exemptedUsers", "")),
         Boolean.parseBoolean(value(params, "caseInsensitiveLogin", "true")),
         organizationService,
         userACL,
         ExoLogger.getLogger(UserAccountConfirmationSettings.class));
  }

  UserAccountConfirmationSettings(boolean enabled,
                                  List<String> exemptedUsers,
                                  boolean caseInsensitiveLogin,
                                  OrganizationService organizationService,
                                  UserACL userACL,
                                  Log log) {
    this.configuredEnabled = enabled;
    this.enabled = enabled;
    // An unmodifiable copy, so later changes to the caller's list have no effect.
    this.exemptedUsers = List.copyOf(exemptedUsers);
    this.caseInsensitiveLogin = caseInsensitiveLogin;
    this.organizationService = organizationService;
    this.userACL = userACL;
    this.log = log;
  }

  @Managed
  public boolean isEnabled() {
    return enabled;
  }

  @Managed
  public void setEnabled(boolean enabled) {
    boolean previous = this.enabled;
    this.enabled = enabled;
    log.warn("The confirmation of user-account actions was switched from {} to {} at run time; it is {} in the configuration",
             previous,
             enabled,
             configuredEnabled);
  }

  public boolean isConfiguredEnabled() {
    return configuredEnabled;
  }

  public boolean hasExemptedUsers() {
    return !exemptedUsers.isEmpty();
  }

  /**
   * Whether the login names an enabled account of the list, other than the super user. A lookup
   * that fails exempts nobody.
   */
  public boolean isExempted(String login) {
    if (login == null || login.isBlank() || exemptedUsers.isEmpty()) {
      return false;
    }
    try {
      User user = organizationService.getUserHandler().findUserByName(login, UserStatus.ENABLED);
      if (user == null) {
        return false;
      }
      String stored = user.getUserName();
      // If the lookup resolved the login to a differently written name, for example "Alice" to
      // "alice", that stored name must itself resolve to an enabled account.
      if (!stored.equals(login) && organizationService.getUserHandler().findUserByName(stored, UserStatus.ENABLED) == null) {
        return false;
      }
      // The super user is refused whatever its case, even when it is on the list.
      if (stored.equalsIgnoreCase(userACL.getSuperUser())) {
        return false;
      }
      for (String exempted : exemptedUsers) {
        // Compares against the stored name, so with caseInsensitiveLogin an entry "ALICE" exempts
        // the account stored as "alice".
        if (caseInsensitiveLogin ? exempted.equalsIgnoreCase(stored) : exempted.equals(stored)) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      // Any failure of the lookup falls back to requiring confirmation.
      log.warn("Cannot tell whether {} is exempted from the confirmation of user-account actions", login, e);
      return false;
    }
  }

  @Override
  public void start() {
    if (!configuredEnabled) {
      log.warn("The confirmation of user-account actions is switched off: they run without a one-time password");
    }
  }

  @Override
  public void stop() {
    // Nothing to release
  }

  private static String value(InitParams params, String name, String defaultValue) {
    ValueParam param = params == null ? null : params.getValueParam(name);
    // A missing params object, param or value yields the default.
    return param == null || param.getValue() == null ? defaultValue : param.getValue();
  }

  private static List<String> list(String value) {
    List<String> entries = new ArrayList<>();
    // Splits on commas, trims, and drops blank entries: " alice, ,bob " gives alice and bob.
    for (String entry : value.split(",")) {
      if (!entry.isBlank()) {
        entries.add(entry.trim());
      }
    }
    return entries;
  }
}
