/*
 * Tests the static confirmation gate on mocked request, session and settings, along with confirm
 * and otpRequired. Each test starts from setUp, where the remote user is admin and the guard is
 * on, then adds only the stubs its case needs. Unstubbed mocks answer null or false, so a test
 * that stubs no session sees none. Together the cases fix the outcomes: disabled settings let
 * everything through, a null request or anonymous user is refused, an exempted user passes, and
 * otherwise the session marker must equal the remote user.
 */
package org.welvelix.portal.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.net.HttpURLConnection;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import javax.ws.rs.core.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;

/**
 * Unit tests of {@link UserAccountConfirmation#isConfirmed} — the one rule
 * sitting between a user account management action and an open door: a
 * confirmed HTTP session only, no matter how the request authenticates.
 */
@RunWith(MockitoJUnitRunner.Silent.class) // NOSONAR
public class UserAccountConfirmationTest {

  /**
   * Serves both as the remote user and as the marker value a matching session holds.
   */
  private static final String    ADMIN   = "admin";

  @Mock
  private HttpServletRequest     request;

  @Mock
  private HttpSession            session;

  @Mock
  private UserAccountConfirmationSettings settings;

  /**
   * The Silent runner lets these shared stubs go unused in tests that never reach them, such as
   * the null-request case.
   */
  @Before
  public void setUp() { // NOSONAR
    when(request.getRemoteUser()).thenReturn(ADMIN);
    when(settings.isEnabled()).thenReturn(true);
  }

  @Test
  public void testConfirmedSessionPasses() {
    when(request.getSession(false)).thenReturn(session);
    // The marker holds the name of the confirming user; it equals getRemoteUser here, so the check
    // passes.
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn(ADMIN);

    assertTrue(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testSessionWithoutMarkerIsRefused() {
    when(request.getSession(false)).thenReturn(session);

    // The session exists, but the unstubbed getAttribute returns null, so no marker is found.
    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testNoSessionIsRefused() {
    // getSession(false) is unstubbed and returns null, standing for a request that never opened a
    // session.
    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testMarkerOfAnotherUserIsRefused() {
    when(request.getSession(false)).thenReturn(session);
    // A marker written for another user does not match admin, so a confirmation never carries over
    // between users.
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn("john");

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));
  }

  @Test
  public void testCredentialsOfTheRequestChangeNothing() {
    when(request.getHeader("Authorization")).thenReturn("Basic YWRtaW46Z3RuCg==");
    when(request.getAuthType()).thenReturn(HttpServletRequest.BASIC_AUTH);

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));

    // Basic credentials on the request still give false, and the header is never even read.
    verify(request, never()).getHeader(anyString());
  }

  @Test
  public void testAnonymousRequestIsRefused() {
    when(request.getRemoteUser()).thenReturn(null);
    when(settings.hasExemptedUsers()).thenReturn(true);

    // An anonymous request is never allowed, even when exempted users exist
    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));

    // With a null user the exemption list is not consulted at all.
    verify(settings, never()).isExempted(anyString());
  }

  @Test
  public void testNoRequestIsRefused() {
    assertFalse(UserAccountConfirmation.isConfirmed(null, settings));
  }

  @Test
  public void testSwitchOffLetsEveryRequestThrough() {
    // Once the guard is off, the result is true without looking at the request, so even a null
    // request passes.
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
    when(settings.hasExemptedUsers()).thenReturn(false);

    assertFalse(UserAccountConfirmation.isConfirmed(request, settings));

    // When no exempted users exist, the per-user lookup is skipped.
    verify(settings, never()).isExempted(anyString());
  }

  @Test
  public void testMissingSettingsKeepsTheGuardOn() {
    // Null settings act as an enabled guard with no exemptions: refused without a marker, accepted
    // once the marker matches.
    assertFalse(UserAccountConfirmation.isConfirmed(request, null));

    when(request.getSession(false)).thenReturn(session);
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn(ADMIN);

    assertTrue(UserAccountConfirmation.isConfirmed(request, null));
  }

  @Test
  public void testConfirmStoresTheConfirmingUser() {
    // confirm asks for getSession(true), which creates the session if needed, so the marker can be
    // stored.
    when(request.getSession(true)).thenReturn(session);

    UserAccountConfirmation.confirm(request, ADMIN);

    verify(session).setAttribute("melbetro.userAccount.actionsConfirmed", ADMIN);
  }

  @Test
  public void testOtpRequiredResponse() {
    Response response = UserAccountConfirmation.otpRequired();

    assertEquals(HttpURLConnection.HTTP_FORBIDDEN, response.getStatus());
    // The client gets 403 with the entity OTP_REQUIRED, which tells it to complete the OTP step.
    assertEquals("OTP_REQUIRED", response.getEntity());
  }

}
