/*
 * Groups the account-setup web, REST and ACL tests into one JUnit 4 suite so they run together in
 * a single invocation, including both confirmation test classes.
 */
package org.welvelix.portal.test;

import io.melbetro.portal.security.rest.RegistrationSettingRestTest;

import org.welvelix.account.setup.rest.WelcomeScreenRestServiceTest;
import org.welvelix.account.setup.web.AccountSetupTest;
import org.welvelix.account.setup.web.AccountSetupViewServletTest;
import org.welvelix.portal.branding.BrandingEmailPreviewTest;
import org.welvelix.portal.config.UserACLTest;
import org.welvelix.portal.rest.UserAccountConfirmationSettingsTest;
import org.welvelix.portal.rest.UserAccountConfirmationTest;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
  // JUnit runs these classes in the order listed, and a new test class runs only after it is added
  // here.
  AccountSetupTest.class,
  AccountSetupViewServletTest.class,
  WelcomeScreenRestServiceTest.class,

  UserACLTest.class,

  // Rest part tests
  BrandingEmailPreviewTest.class,
  UserAccountConfirmationTest.class,
  UserAccountConfirmationSettingsTest.class,
  RegistrationSettingRestTest.class })
public class InitContainer1TestSuite {

}
