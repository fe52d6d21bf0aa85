package org.welvelix.portal.rest;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import javax.ws.rs.core.Response;

/**
 * The guard of the user-account actions: they run only in a session whose user confirmed them
 * (with a one-time password), for an exempted account, or with the guard switched off.
 */
public final class UserAccountConfirmation {

  static final String ATTR = "melbetro.userAccount.actionsConfirmed";

  private UserAccountConfirmation() {
  }

  public static boolean isConfirmed(HttpServletRequest request, UserAccountConfirmationSettings settings) {
    if (settings != null && !settings.isEnabled()) {
      return true;
    }
    if (request == null) {
      return false;
    }
    String user = request.getRemoteUser();
    if (user == null || user.isBlank()) {
      return false;
    }
    if (settings != null && settings.hasExemptedUsers() && settings.isExempted(user)) {
      return true;
    }
    HttpSession session = request.getSession(false);
    return session != null && user.equals(session.getAttribute(ATTR));
  }

  /** Marks the session confirmed for the user. */
  public static void confirm(HttpServletRequest request, String user) {
    request.getSession(true).setAttribute(ATTR, user);
  }

  public static Response otpRequired() {
    return Response.status(Response.Status.FORBIDDEN).entity("OTP_REQUIRED").build();
  }
}
