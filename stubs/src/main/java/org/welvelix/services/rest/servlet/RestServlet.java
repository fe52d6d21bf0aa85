/*
 * Stand-in for the maker's REST servlet: serves the REST resources of the portal container through
 * the ResourceLauncher, with the identity of the request's user as the conversation state.
 */
package org.welvelix.services.rest.servlet;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welvelix.container.PortalContainer;
import org.welvelix.services.rest.impl.ContainerResponse;
import org.welvelix.services.rest.impl.EnvironmentContext;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.rest.tools.ResourceLauncher;
import org.welvelix.services.security.ConversationState;
import org.welvelix.services.security.Identity;
import org.welvelix.services.security.MembershipEntry;

/**
 * For each request, the headers are copied, the servlet request and response go into the
 * environment, and a conversation state built from the remote user's directory groups is set, then
 * cleared in finally. The launcher answers in memory; its status, headers and body are copied to
 * the servlet response, and a failure becomes an IOException.
 */
public class RestServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  private transient ResourceLauncher launcher;

  @Override
  public void init() {
    launcher = new ResourceLauncher(PortalContainer.getInstance());
  }

  /** The user with its groups in the directory, each as a membership of any type. */
  private static Identity identity(String user) {
    OrganizationService organizationService = PortalContainer.getInstance().getComponentInstanceOfType(OrganizationService.class);
    List<MembershipEntry> memberships = new ArrayList<>();
    if (organizationService != null) {
      for (String group : organizationService.getGroupIds(user)) {
        memberships.add(new MembershipEntry(group, "*"));
      }
    }
    return new Identity(user, memberships);
  }

  @Override
  protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
    Map<String, List<String>> headers = new LinkedHashMap<>();
    for (String name : Collections.list(request.getHeaderNames())) {
      headers.put(name, Collections.list(request.getHeaders(name)));
    }
    EnvironmentContext environment = new EnvironmentContext();
    environment.put(HttpServletRequest.class, request);
    environment.put(HttpServletResponse.class, response);
    String base = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath()
        + request.getServletPath();
    ContainerResponse result;
    ConversationState.setCurrent(request.getRemoteUser() == null ? null : new ConversationState(identity(request.getRemoteUser())));
    try {
      result = launcher.service(request.getMethod(),
                                base + (request.getPathInfo() == null ? "" : request.getPathInfo())
                                    + (request.getQueryString() == null ? "" : "?" + request.getQueryString()),
                                base,
                                headers,
                                request.getInputStream().readAllBytes(),
                                environment);
    } catch (Exception e) {
      throw new IOException("The request to " + request.getRequestURI() + " failed", e);
    } finally {
      ConversationState.setCurrent(null);
    }
    response.setStatus(result.getStatus());
    result.getHeaders().forEach((name, values) -> values.forEach(value -> response.addHeader(name, value)));
    response.getOutputStream().write(result.getBody());
  }
}
