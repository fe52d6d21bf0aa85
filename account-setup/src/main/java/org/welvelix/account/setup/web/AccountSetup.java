/*
 * Handles the submitted setup form the same way for GET and POST. It either records that the setup
 * is skipped or asks AccountSetupService to create the first account, and it signs the new user in
 * when creation succeeds. Every path ends with a redirect to the portal container's root. When the
 * setup must already be skipped, nothing is changed and the request is only redirected.
 */
package org.welvelix.account.setup.web;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.quarivio.wci.ServletContainerFactory;
import org.quarivio.wci.security.Credentials;
import org.welvelix.container.PortalContainer;

/**
 * Handles the account-setup form: skips the setup, or creates the first account and signs it in;
 * then goes to the portal.
 */
public class AccountSetup extends HttpServlet {

  private static final long serialVersionUID = 1L;

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // For a container named "portal" the target is "/portal".
    String target = "/" + PortalContainer.getCurrentPortalContainerName();
    AccountSetupService accountSetupService = PortalContainer.getInstance().getComponentInstanceOfType(AccountSetupService.class);
    // An unreadable stored state gives null, which mustSkipAccountSetup treats as not skipped;
    // createAccount still checks isAccountSetupAllowed, so no account is created in that case.
    if (!accountSetupService.mustSkipAccountSetup()) {
      if ("skipform".equals(request.getParameter("setupbutton"))) {
        accountSetupService.setSkipSetup(true);
      } else {
        String userName = request.getParameter("username");
        String password = request.getParameter("password");
        if (accountSetupService.createAccount(userName,
                                              request.getParameter("firstname"),
                                              request.getParameter("lastname"),
                                              request.getParameter("email"),
                                              password,
                                              request.getParameter("password2"))) {
          // Sign-in happens only after createAccount returned true, with the password just stored;
          // a refused or failed creation redirects without any message.
          ServletContainerFactory.getServletContainer().login(request, response, new Credentials(userName, password));
        }
      }
    }
    response.sendRedirect(target);
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // POST is routed through the GET handling, so the form may use either method.
    doGet(request, response);
  }
}
