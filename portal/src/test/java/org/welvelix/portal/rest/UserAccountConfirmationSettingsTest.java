package org.welvelix.portal.rest;

import static org.welvelix.services.organization.UserStatus.ENABLED;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValueParam;
import org.welvelix.management.annotations.Managed;
import org.welvelix.management.rest.annotations.RESTEndpoint;
import org.welvelix.portal.config.UserACL;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.UserHandler;
import org.welvelix.services.organization.idm.UserImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;
import org.picocontainer.Startable;

@RunWith(MockitoJUnitRunner.Silent.class)
public class UserAccountConfirmationSettingsTest {

  private static final String STORED_LOGIN = "hr-sync";

  private static final String TYPED_LOGIN = "HR-Sync";

  @Mock
  private OrganizationService organizationService;

  @Mock
  private UserHandler         userHandler;

  @Mock
  private UserACL             userACL;

  @Mock
  private Log                 log;

  @Before
  public void setUp() {
    when(organizationService.getUserHandler()).thenReturn(userHandler);
    when(userACL.getSuperUser()).thenReturn("root");
  }

  @Test
  public void testEnabledByDefault() {
    // Given — no init-params, the product default

    // When
    UserAccountConfirmationSettings settings = new UserAccountConfirmationSettings(null, organizationService, userACL);

    // Then
    assertTrue(settings.isEnabled());
    assertTrue(settings.isConfiguredEnabled());
    assertFalse(settings.hasExemptedUsers());
  }

  @Test
  public void testConfiguredValuesAreRead() {
    // Given
    InitParams params = new InitParams();
    params.addParameter(valueParam("enabled", "false"));
    params.addParameter(valueParam("exemptedUsers", " hr-sync , , deprovisioning "));

    // When
    UserAccountConfirmationSettings settings = new UserAccountConfirmationSettings(params, organizationService, userACL);

    // Then
    assertFalse(settings.isEnabled());
    assertFalse(settings.isConfiguredEnabled());
    assertTrue(settings.hasExemptedUsers());
  }

  @Test
  public void testStartupWarnsOnlyWhenConfiguredOff() {
    // Given an enabled switch
    newSettings(true, Collections.emptyList(), true).start();

    // When — Then no warning
    verify(log, never()).warn(anyString());

    // Given a switch configured off
    newSettings(false, Collections.emptyList(), true).start();

    // When — Then the operator is told
    verify(log, times(1)).warn(anyString());
  }

  @Test
  public void testStartedWithTheContainer() {
    // When — Then it is a Startable component, started with the container
    assertTrue(Startable.class.isAssignableFrom(UserAccountConfirmationSettings.class));
  }

  @Test
  public void testRuntimeSwitchIsLoggedAndNotPersisted() {
    // Given an enabled switch
    UserAccountConfirmationSettings settings = newSettings(true, Collections.emptyList(), true);

    // When it is switched off
    settings.setEnabled(false);

    // Then it is off and the change is logged
    assertFalse(settings.isEnabled());
    verify(log).warn(anyString(), eq(true), eq(false), eq(true));

    // When it is switched back on
    settings.setEnabled(true);

    // Then it is on again
    assertTrue(settings.isEnabled());
    verify(log).warn(anyString(), eq(false), eq(true), eq(true));

    settings.setEnabled(false);

    // And Then nothing was written back to any configuration: a restart returns to
    // the configured default
    UserAccountConfirmationSettings restarted = newSettings(settings.isConfiguredEnabled(), Collections.emptyList(), true);
    assertTrue(restarted.isEnabled());
  }

  @Test
  public void testSwitchIsVolatile() throws Exception {
    // Given the switch is written by the JMX thread and read by request threads

    // When Then — its field is declared volatile
    Field field = UserAccountConfirmationSettings.class.getDeclaredField("enabled");
    assertTrue("The switch is written by the JMX thread and read by request threads",
               Modifier.isVolatile(field.getModifiers()));
  }

  @Test
  public void testExposedThroughJmxOnlyNeverThroughRest() throws Exception {
    // When Then — a managed component with managed accessors, not a REST endpoint
    assertFalse(UserAccountConfirmationSettings.class.isAnnotationPresent(RESTEndpoint.class));
    assertTrue(UserAccountConfirmationSettings.class.isAnnotationPresent(Managed.class));
    Method setter = UserAccountConfirmationSettings.class.getMethod("setEnabled", boolean.class);
    Method getter = UserAccountConfirmationSettings.class.getMethod("isEnabled");
    assertTrue(setter.isAnnotationPresent(Managed.class));
    assertTrue(getter.isAnnotationPresent(Managed.class));
  }

  @Test
  public void testEmptyDefaultExemptsNobodyWithoutLookup() {
    // Given no exempted users, the product default

    // When Then — no directory access is attempted and nobody is exempted
    UserAccountConfirmationSettings settings = newSettings(true, Collections.emptyList(), true);
    assertFalse(settings.isExempted(STORED_LOGIN));
    verifyNoInteractions(userHandler);
  }

  @Test
  public void testListedAccountIsExempted() throws Exception {
    // Given
    stubUser(STORED_LOGIN, STORED_LOGIN, true);

    // When Then
    UserAccountConfirmationSettings settings = newSettings(true, List.of(STORED_LOGIN), true);
    assertTrue(settings.isExempted(STORED_LOGIN));
  }

  @Test
  public void testUnlistedAccountIsNotExempted() throws Exception {
    // Given
    stubUser("john", "john", true);

    // When Then
    UserAccountConfirmationSettings settings = newSettings(true, List.of(STORED_LOGIN), true);
    assertFalse(settings.isExempted("john"));
  }

  @Test
  public void testAccountCreatedAfterStartupIsExemptedWithoutRestart() throws Exception {
    // Given the configured account does not exist yet at startup
    UserAccountConfirmationSettings settings = newSettings(true, List.of(STORED_LOGIN), true);
    verifyNoInteractions(userHandler);
    assertFalse(settings.isExempted(STORED_LOGIN));

    // When the account is created afterwards
    stubUser(STORED_LOGIN, STORED_LOGIN, true);

    // Then — the very next request honors it, with no restart and nothing cached
    assertTrue(settings.isExempted(STORED_LOGIN));
  }

  @Test
  public void testListedSuperUserIsNeverExempted() throws Exception {
    // Given the super user is listed, under several spellings
    stubUser("root", "root", true);
    stubUser("ROOT", "root", true);

    // When Then — the super user is never exempted, whatever the spelling of the login
    UserAccountConfirmationSettings settings = newSettings(true, Arrays.asList("root", "ROOT", "Root"), true);
    assertFalse(settings.isExempted("root"));
    assertFalse(settings.isExempted("ROOT"));
  }

  @Test
  public void testListedLoginMatchesStoredNameUnderDefaultCaseRule() throws Exception {
    // Given logins are case insensitive and both spellings resolve to the stored account "hr-sync"
    stubUser(TYPED_LOGIN, STORED_LOGIN, true);
    stubUser("hr-sync", "hr-sync", true);

    // When Then — a mixed-case entry matches the stored name whatever the spelling typed
    UserAccountConfirmationSettings settings = newSettings(true, List.of(TYPED_LOGIN), true);
    assertTrue(settings.isExempted(TYPED_LOGIN));
    assertTrue(settings.isExempted(STORED_LOGIN));
  }

  @Test
  public void testListedLoginExemptsNobodyInExactCaseMode() throws Exception {
    // Given logins are case sensitive on this host
    stubUser(STORED_LOGIN, STORED_LOGIN, true);

    // When Then — the value is read literally: a mixed-cased value identifies nobody
    UserAccountConfirmationSettings settings = newSettings(true, List.of(TYPED_LOGIN), false);
    assertFalse(settings.isExempted(STORED_LOGIN));
    assertFalse(settings.isExempted(TYPED_LOGIN));
  }

  @Test
  public void testMatchIsOnTheStoredNameNotTheTypedLogin() throws Exception {
    // Given the value names "HR-Sync"
    stubUser(TYPED_LOGIN, STORED_LOGIN, true);
    stubUser(STORED_LOGIN, STORED_LOGIN, true);

    // When Then — on a case-sensitive host the stored account fails the literal match even
    // though the request types the very spelling that resolves to it: the match is made on
    // the stored name
    UserAccountConfirmationSettings settings = newSettings(true, List.of(TYPED_LOGIN), false);
    assertFalse(settings.isExempted(TYPED_LOGIN));
  }

  @Test
  public void testListedUnknownLoginExemptsNobody() {
    // Given an entry naming an account that does not exist

    // When Then
    UserAccountConfirmationSettings settings = newSettings(true, List.of("ghost"), true);
    assertFalse(settings.isExempted("ghost"));
  }

  @Test
  public void testListedDisabledAccountIsNotExempted() throws Exception {
    // Given a disabled account
    stubUser(STORED_LOGIN, STORED_LOGIN, false);

    // When Then — a disabled account is not exempted
    UserAccountConfirmationSettings settings = newSettings(true, List.of(STORED_LOGIN), true);
    assertFalse(settings.isExempted(STORED_LOGIN));
  }

  @Test
  public void testDeactivatedAccountIsRefusedOnNextRequestWhateverTheStaleEntry() throws Exception {
    // Given an exempted account reached through a differently cased login
    stubUser(TYPED_LOGIN, STORED_LOGIN, true);
    stubUser(STORED_LOGIN, STORED_LOGIN, true);
    UserAccountConfirmationSettings settings = newSettings(true, List.of(STORED_LOGIN), true);
    assertTrue(settings.isExempted(TYPED_LOGIN));

    // When an operator deactivates the account, before any restart
    when(userHandler.findUserByName(STORED_LOGIN, ENABLED)).thenReturn(null);

    // Then — the next request is no longer exempted
    assertFalse(settings.isExempted(TYPED_LOGIN));
    verify(userHandler, times(2)).findUserByName(STORED_LOGIN, ENABLED);
  }

  @Test
  public void testFailedLookupExemptsNobodyAndWarns() throws Exception {
    // Given the directory is unreachable
    when(userHandler.findUserByName(anyString(), any())).thenThrow(new IllegalStateException("directory down"));

    // When Then — the lookup fails closed and a warning is logged
    UserAccountConfirmationSettings settings = newSettings(true, List.of(STORED_LOGIN), true);
    assertFalse(settings.isExempted(STORED_LOGIN));
    verify(log).warn(anyString(), eq(STORED_LOGIN), any(IllegalStateException.class));
  }

  @Test
  public void testBlankUserIsNotExempted() {
    // Given an entry list and a configured rule
    UserAccountConfirmationSettings settings = newSettings(true, List.of("hr-sync"), true);

    // When Then — a blank login identifies nobody and triggers no lookup
    assertFalse(settings.isExempted(null));
    assertFalse(settings.isExempted(" "));
    verifyNoInteractions(userHandler);
  }

  private UserAccountConfirmationSettings newSettings(boolean enabled,
                                                      List<String> exemptedUsers,
                                                      boolean caseInsensitiveLogin) {
    UserAccountConfirmationSettings settings =
                                             new UserAccountConfirmationSettings(enabled,
                                                                                 exemptedUsers,
                                                                                 caseInsensitiveLogin,
                                                                                 organizationService,
                                                                                 userACL,
                                                                                 log);
    assertNotNull(settings);
    return settings;
  }

  private void stubUser(String requestedName, String storedName, boolean enabled) throws Exception {
    UserImpl user = new UserImpl(storedName);
    user.setEnabled(enabled);
    when(userHandler.findUserByName(requestedName, ENABLED)).thenReturn(enabled ? user : null);
  }

  private ValueParam valueParam(String name, String value) {
    ValueParam param = new ValueParam();
    param.setName(name);
    param.setValue(value);
    return param;
  }

}
