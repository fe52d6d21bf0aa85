package org.welvelix.account.setup.web;

import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.idm.UserImpl;
import org.welvelix.settings.jpa.JPASettingServiceImpl;

/**
 * The first-run setup of the platform: its first account, an administrator, is created once,
 * unless the setup is skipped. That the setup is done is kept as a global setting.
 */
public class AccountSetupService {

  static final String SETUP_DONE = "AccountSetupDone";

  private static final Log LOG = ExoLogger.getLogger(AccountSetupService.class);

  private final JPASettingServiceImpl settingService;

  private final OrganizationService organizationService;

  private volatile boolean skipSetup;

  public AccountSetupService(JPASettingServiceImpl settingService, OrganizationService organizationService) {
    this.settingService = settingService;
    this.organizationService = organizationService;
  }

  /** Whether the setup may still run: it is neither done nor skipped. */
  public boolean isAccountSetupAllowed() {
    return !skipSetup && Boolean.FALSE.equals(getStoredSetupDone());
  }

  /** Whether the setup must not show: it is skipped or done. */
  public boolean mustSkipAccountSetup() {
    return skipSetup || Boolean.TRUE.equals(getStoredSetupDone());
  }

  /** Skips the setup, for good once recorded. */
  public void setSkipSetup(boolean skipSetup) {
    this.skipSetup = skipSetup;
    if (skipSetup) {
      settingService.set(Context.GLOBAL, Scope.GLOBAL, SETUP_DONE, SettingValue.create("true"));
    }
  }

  /** Whether the stored state says the setup is done; null when it can't be read. */
  public Boolean getStoredSetupDone() {
    try {
      SettingValue<?> done = settingService.get(Context.GLOBAL, Scope.GLOBAL, SETUP_DONE);
      return done != null && "true".equals(done.getValue());
    } catch (RuntimeException e) {
      LOG.warn("Cannot read whether the account setup is done", e);
      return null;
    }
  }

  /**
   * Creates the first account, an administrator, and records that the setup is done; false when the
   * setup is not allowed, a value is missing, the passwords differ or the user exists.
   */
  public boolean createAccount(String userName, String firstName, String lastName, String email, String password, String confirmPassword) {
    if (!isAccountSetupAllowed() || isBlank(userName) || isBlank(password) || !password.equals(confirmPassword)) {
      return false;
    }
    try {
      if (organizationService.getUserHandler().findUserByName(userName) != null) {
        return false;
      }
      UserImpl user = new UserImpl(userName);
      user.setFirstName(firstName);
      user.setLastName(lastName);
      user.setEmail(email);
      organizationService.getUserHandler().createUser(user, password);
      organizationService.addToGroup(userName, OrganizationService.ADMINISTRATORS);
    } catch (Exception e) {
      LOG.warn("Cannot create the account {}", userName, e);
      return false;
    }
    settingService.set(Context.GLOBAL, Scope.GLOBAL, SETUP_DONE, SettingValue.create("true"));
    return true;
  }

  private static boolean isBlank(String value) {
    return value == null || value.isBlank();
  }
}
