/*
 * Tests how the servlet's doGet reacts to the service's stored setup-done flag: true redirects to
 * "/", null answers 503, and false forwards to the account setup JSP. setUp stubs
 * PortalContainer.getInstance statically to hand out the mocked service and a portal context whose
 * dispatcher serves that JSP. mustSkipAccountSetup is stubbed to false for every test, so only the
 * stored flag varies between them.
 */
package org.welvelix.account.setup.web;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.welvelix.container.PortalContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;

public class AccountSetupViewServletTest {

  /**
   * Opened in setUp and closed in tearDown; another mockStatic of PortalContainer on the same
   * thread fails while this one stays open.
   */
  private MockedStatic<PortalContainer> portalContainer;
  private AccountSetupService accountSetupService;
  private PortalContainer container;
  private HttpServletRequest request;
  private HttpServletResponse response;
  private RequestDispatcher dispatcher;
  private AccountSetupViewServlet servlet;

  @Before
  public void setUp() {
    accountSetupService = mock(AccountSetupService.class);
    container = mock(PortalContainer.class);
    when(container.getComponentInstanceOfType(AccountSetupService.class)).thenReturn(accountSetupService);
    portalContainer = mockStatic(PortalContainer.class);
    portalContainer.when(PortalContainer::getInstance).thenReturn(container);
    request = mock(HttpServletRequest.class);
    response = mock(HttpServletResponse.class);
    ServletContext context = mock(ServletContext.class);
    dispatcher = mock(RequestDispatcher.class);
    when(container.getPortalContext()).thenReturn(context);
    // The dispatcher is returned only for this exact path, so a forward to any other JSP would not
    // reach the verified mock.
    when(context.getRequestDispatcher("/WEB-INF/jsp/welcome-screens/accountSetup.jsp")).thenReturn(dispatcher);
    // the account setup is not skipped
    when(accountSetupService.mustSkipAccountSetup()).thenReturn(false);
    servlet = new AccountSetupViewServlet();
  }

  @After
  public void tearDown() {
    // Must run after each test, or the static stubbing leaks into the next test's setUp.
    portalContainer.close();
  }

  @Test
  public void redirectsWhenTheStoredStateSaysTheSetupIsDone() throws Exception {
    // given — the stored state says the setup is done
    when(accountSetupService.getStoredSetupDone()).thenReturn(true);

    // when
    servlet.doGet(request, response);

    // then
    verify(response).sendRedirect("/");
    // Proves the redirect ends the request without rendering the screen.
    verify(dispatcher, never()).forward(any(), any());
  }

  @Test
  public void answersUnavailableWhenTheStoredStateCannotBeRead() throws Exception {
    // given — the stored state cannot be read
    when(accountSetupService.getStoredSetupDone()).thenReturn(null);

    // when
    servlet.doGet(request, response);

    // then — 503 answer, no redirect and no screen
    verify(response).sendError(503);
    // A null flag is a separate case from false: the servlet neither redirects nor shows the
    // screen.
    verify(response, never()).sendRedirect("/");
    verify(dispatcher, never()).forward(any(), any());
  }

  @Test
  public void showsTheScreenWhenTheStoredStateSaysTheSetupIsNotDone() throws Exception {
    // given — the stored state says the setup is not done
    when(accountSetupService.getStoredSetupDone()).thenReturn(false);

    // when
    servlet.doGet(request, response);

    // then
    verify(dispatcher).forward(any(HttpServletRequest.class), eq(response));
    verify(response, never()).sendRedirect("/");
  }
}
