/*
 * Unit tests for the UserAccountConfirmation guard, using mocked servlet requests, sessions and
 * settings. isConfirmed passes a request when the guard is switched off, when the caller is an
 * exempted account, or when the session holds a marker naming the current remote user. It refuses
 * a null request, an anonymous caller, a missing session and a marker naming someone else, and it
 * never reads request headers. The tests also check that confirm writes that marker and that
 * otpRequired builds the refusal response.
 */
package org.welvelix.portal.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import javax.ws.rs.core.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;

/**
 * The Silent runner lets the setUp stubs go unused in tests that never reach them, such as the
 * null-request cases, without Mockito failing on unnecessary stubbing.
 */
@RunWith(MockitoJUnitRunner.Silent.class)
public class UserAccountConfirmationTest {

  /**
   * Every mocked request reports this remote user unless a test overrides it, so a session marker
   * passes only when it equals this value.
   */
  private static final String  ADMIN = "admin";

  @Mock
  private HttpServletRequest   request;

  @Mock
  private HttpSession          session;

  @Mock
  private UserAccountConfirmationSettings settings;

  /**
   * Every test starts as an authenticated admin with the guard enabled and stubs only what it
   * changes.
   */
  @Before
  public void setUp() {
    when(request.getRemoteUser()).thenReturn(ADMIN);
    when(settings.isEnabled()).thenReturn(true);
  }

  @Test
  public void testConfirmedSessionPasses() {
    when(request.getSession(false)).thenReturn(session);
    // The marker equals the remote user, which is the only session state that counts as confirmed.
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn(ADMIN);

    assertTrue(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testSessionWithoutMarkerIsRefused() {
    // getAttribute is left unstubbed, so the mock returns null and no marker is present.
    when(request.getSession(false)).thenReturn(session);

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testNoSessionIsRefused() {
    // getSession(false) is not stubbed, so the mock returns null
    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testMarkerOfAnotherUserIsRefused() {
    when(request.getSession(false)).thenReturn(session);
    // The marker names a different user than the remote user, so an admin cannot reuse it.
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn("john");

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testCredentialsOfTheRequestChangeNothing() {
    // credentials sent with the request must not pass the guard
    when(request.getHeader("Authorization")).thenReturn("Basic YWRtaW46Z3RuCg==");
    when(request.getAuthType()).thenReturn("BASIC");

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
    // The guard must decide without reading any header, whatever credentials the request carries.
    verify(request, never()).getHeader(anyString());
  }

  @Test
  public void testAnonymousRequestIsRefused() {
    when(request.getRemoteUser()).thenReturn(null);
    // Exemptions exist, but an anonymous caller has no name, so no exemption lookup may happen.
    when(settings.hasExemptedUsers()).thenReturn(true);

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
    verify(settings, never()).isExempted(anyString());
  }

  @Test
  public void testNoRequestIsRefused() {
    assertFalse(UserAccountConfirmation.isConfirmed(null, settings));
  }

  @Test
  public void testSwitchOffLetsEveryRequestThrough() {
    // The switch is checked before anything else, so a null request passes too.
    when(settings.isEnabled()).thenReturn(false);

    assertTrue(UserAccountConfirmation.isConfirmed(request, settings));
    assertTrue(UserAccountConfirmation.isConfirmed(null, settings));
  }

  @Test
  public void testExemptedTechnicalAccountPasses() {
    when(settings.hasExemptedUsers()).thenReturn(true);
    when(settings.isExempted(ADMIN)).thenReturn(true);

    assertTrue(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testNotExemptedAccountIsRefused() {
    when(settings.hasExemptedUsers()).thenReturn(true);
    when(settings.isExempted(ADMIN)).thenReturn(false);

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testNoExemptedAccountMeansNoLookup() {
    // With no exemptions configured, the guard skips the per-user lookup and falls through to the
    // session check.
    when(settings.hasExemptedUsers()).thenReturn(false);

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
    verify(settings, never()).isExempted(anyString());
  }

  @Test
  public void testMissingSettingsKeepsTheGuardOn() {
    // a mis-wired caller passing no settings must not silently disable the guard
    assertFalse(UserAccountConfirmation.isConfirmed(request, null));

    // Null settings act as enabled with no exemptions, so only a matching session marker grants
    // access.
    when(request.getSession(false)).thenReturn(session);
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn(ADMIN);
    assertTrue(UserAccountConfirmation.isConfirmed(request, null));
  }

  @Test
  public void testConfirmStoresTheConfirmingUser() {
    // Only the creating form of getSession is stubbed, so the marker is written through a session
    // that confirm may create.
    when(request.getSession(true)).thenReturn(session);

    UserAccountConfirmation.confirm(request, ADMIN);

    verify(session).setAttribute("melbetro.userAccount.actionsConfirmed", ADMIN);
  }

  @Test
  public void testOtpRequiredResponse() {
    Response response = UserAccountConfirmation.otpRequired();

    // The refusal uses status 403 with the plain entity OTP_REQUIRED, which lets callers tell it
    // apart from other 403 responses.
    assertEquals(403, response.getStatus());
    assertEquals("OTP_REQUIRED", response.getEntity());
  }
}
