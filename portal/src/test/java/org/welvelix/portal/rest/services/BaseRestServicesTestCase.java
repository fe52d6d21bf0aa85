/*
 * Gives each test a fresh container holding only the resource class, started before the
 * ResourceLauncher is created over it. Helpers send JSON requests with a mocked servlet request
 * whose session is, or is not, marked as confirmed for the user-account guard.
 */
package org.welvelix.portal.rest.services;

import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.welvelix.container.ExoContainer;
import org.welvelix.services.rest.impl.ContainerResponse;
import org.welvelix.services.rest.impl.EnvironmentContext;
import org.welvelix.services.rest.tools.ResourceLauncher;
import org.welvelix.services.security.ConversationState;
import org.welvelix.services.security.Identity;
import org.welvelix.services.security.MembershipEntry;

/**
 * Runs the REST resource of {@link #getComponentClass()}, registered in a container of its own,
 * through the REST launcher.
 */
public abstract class BaseRestServicesTestCase extends TestCase {

  protected ResourceLauncher launcher;

  private ExoContainer container;

  protected abstract Class<?> getComponentClass();

  @Override
  protected void setUp() throws Exception {
    container = new ExoContainer();
    container.registerComponentImplementation(getComponentClass(), getComponentClass(), null);
    container.start();
    launcher = new ResourceLauncher(container);
  }

  @Override
  protected void tearDown() throws Exception {
    // Clears the identity that startUserSession set on the thread, so it does not carry into the
    // next test.
    ConversationState.setCurrent(null);
    container.stop();
  }

  protected ExoContainer getContainer() {
    return container;
  }

  protected void startUserSession(String user) {
    // The identity holds a single membership, of type "*", in /platform/users.
    ConversationState.setCurrent(new ConversationState(new Identity(user, List.of(new MembershipEntry("/platform/users", "*")))));
  }

  /**
   * Always sends a JSON content type and an empty base URI; a null body sends no entity.
   */
  protected ContainerResponse getResponse(String method, String path, String body, EnvironmentContext context) throws Exception {
    return launcher.service(method,
                            path,
                            "",
                            Map.of("Content-Type", List.of("application/json")),
                            body == null ? null : body.getBytes(StandardCharsets.UTF_8),
                            context);
  }

  protected EnvironmentContext unconfirmedContext(String user) {
    // A mock session answers null to every attribute, so UserAccountConfirmation.isConfirmed finds
    // no confirmation.
    return context(user, mock(HttpSession.class));
  }

  protected EnvironmentContext confirmedContext(String user) {
    HttpSession session = mock(HttpSession.class);
    // Must equal UserAccountConfirmation.ATTR, which is package-private and cannot be reached from
    // this package.
    when(session.getAttribute("melbetro.userAccount.actionsConfirmed")).thenReturn(user);
    return context(user, session);
  }

  private EnvironmentContext context(String user, HttpSession session) {
    HttpServletRequest request = mock(HttpServletRequest.class);
    when(request.getRemoteUser()).thenReturn(user);
    // Covers both getSession(false), used by the check, and getSession(true), used by confirm.
    when(request.getSession(anyBoolean())).thenReturn(session);
    EnvironmentContext context = new EnvironmentContext();
    context.put(HttpServletRequest.class, request);
    return context;
  }
}
