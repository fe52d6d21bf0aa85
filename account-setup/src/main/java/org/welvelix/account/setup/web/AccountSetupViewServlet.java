/*
 * Decides what a visit to the setup screen gets. It redirects home once the setup is skipped or
 * done, answers 503 when the stored setup state cannot be read, and otherwise forwards to the
 * setup JSP through the portal context.
 */
package org.welvelix.account.setup.web;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.welvelix.container.PortalContainer;

/**
 * Shows the first-run account-setup screen, or goes home once the setup is done.
 */
public class AccountSetupViewServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  static final String SETUP_JSP = "/WEB-INF/jsp/welcome-screens/accountSetup.jsp";

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    PortalContainer container = PortalContainer.getInstance();
    AccountSetupService accountSetupService = container.getComponentInstanceOfType(AccountSetupService.class);
    // This covers the in-memory skip flag and a stored true; a null stored state falls through to
    // the next check.
    if (accountSetupService.mustSkipAccountSetup()) {
      response.sendRedirect("/");
      return;
    }
    Boolean done = accountSetupService.getStoredSetupDone();
    // null means reading the global setting failed; the form is not shown then.
    if (done == null) {
      response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
    } else if (done) {
      // The first check saw no true, so reaching this branch means the setting became true between
      // the two reads.
      response.sendRedirect("/");
    } else {
      // The dispatcher comes from the portal context, so SETUP_JSP is resolved there rather than
      // in this servlet's own context.
      container.getPortalContext().getRequestDispatcher(SETUP_JSP).forward(request, response);
    }
  }
}
