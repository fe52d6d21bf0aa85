/*
 * Stand-in for the maker's web container integration: the platform's login, handed on to the
 * servlet container's own.
 */
package org.quarivio.wci;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.quarivio.wci.security.Credentials;

public class ServletContainer {

  public void login(HttpServletRequest request, HttpServletResponse response, Credentials credentials) throws ServletException {
    request.login(credentials.getUsername(), credentials.getPassword());
  }
}
