package org.welvelix.account.setup.web;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.welvelix.container.PortalContainer;
import org.quarivio.wci.ServletContainer;
import org.quarivio.wci.ServletContainerFactory;
import org.quarivio.wci.security.Credentials;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;

public class AccountSetupTest {

  private MockedStatic<PortalContainer> portalContainer;
  private MockedStatic<ServletContainerFactory> servletContainerFactory;
  private ServletContainer servletContainer;
  private AccountSetupService accountSetupService;
  private HttpServletRequest request;
  private HttpServletResponse response;
  private AccountSetup servlet;

  @Before
  public void setUp() {
    accountSetupService = mock(AccountSetupService.class);
    PortalContainer container = mock(PortalContainer.class);
    when(container.getComponentInstanceOfType(AccountSetupService.class)).thenReturn(accountSetupService);
    portalContainer = mockStatic(PortalContainer.class);
    portalContainer.when(PortalContainer::getInstance).thenReturn(container);
    portalContainer.when(PortalContainer::getCurrentPortalContainerName).thenReturn("portal");
    servletContainer = mock(ServletContainer.class);
    servletContainerFactory = mockStatic(ServletContainerFactory.class);
    servletContainerFactory.when(ServletContainerFactory::getServletContainer).thenReturn(servletContainer);
    request = mock(HttpServletRequest.class);
    response = mock(HttpServletResponse.class);
    // requests use the setup button unless a test says otherwise
    when(request.getParameter("setupbutton")).thenReturn("setup");
    servlet = new AccountSetup();
  }

  @After
  public void tearDown() {
    portalContainer.close();
    servletContainerFactory.close();
  }

  @Test
  public void doesNotRecordTheSetupWhenItMustBeSkipped() throws Exception {
    // given — the account setup must be skipped
    when(accountSetupService.mustSkipAccountSetup()).thenReturn(true);

    // when
    servlet.doGet(request, response);

    // then — no skip recorded and no account created; the user is redirected to the portal
    verify(accountSetupService, never()).setSkipSetup(true);
    verify(accountSetupService, never()).createAccount(any(), any(), any(), any(), any(), any());
    verify(response).sendRedirect("/portal");
  }

  @Test
  public void doesNotRecordTheSetupWhenTheSkipButtonIsUsedOnASetUpPlatform() throws Exception {
    // given — the skip button is used while the account setup must be skipped
    when(request.getParameter("setupbutton")).thenReturn("skipform");
    when(accountSetupService.mustSkipAccountSetup()).thenReturn(true);

    // when
    servlet.doGet(request, response);

    // then
    verify(accountSetupService, never()).setSkipSetup(true);
    verify(response).sendRedirect("/portal");
  }

  @Test
  public void recordsTheSetupWhenTheSkipButtonIsUsed() throws Exception {
    // given — the skip button is used
    when(request.getParameter("setupbutton")).thenReturn("skipform");

    // when
    servlet.doGet(request, response);

    // then
    verify(accountSetupService).setSkipSetup(true);
    verify(response).sendRedirect("/portal");
  }

  @Test
  public void doesNotLogInWhenTheAccountCreationIsRefused() throws Exception {
    // given — the setup is not skipped but the service refuses the account creation
    when(accountSetupService.mustSkipAccountSetup()).thenReturn(false);
    when(accountSetupService.createAccount(any(), any(), any(), any(), any(), any())).thenReturn(false);

    // when
    servlet.doGet(request, response);

    // then — no login attempt is made on a refused creation; the redirect still happens
    servletContainerFactory.verify(ServletContainerFactory::getServletContainer, never());
    verify(response).sendRedirect("/portal");
  }

  @Test
  public void logsInTheCreatedAccount() throws Exception {
    // given — not yet set up; the request carries the credentials of the account to create
    when(request.getParameter("username")).thenReturn("admin");
    when(request.getParameter("password")).thenReturn("password1");
    when(accountSetupService.mustSkipAccountSetup()).thenReturn(false);
    when(accountSetupService.createAccount(any(), any(), any(), any(), any(), any())).thenReturn(true);

    // when
    servlet.doGet(request, response);

    // then — the created account is logged in through the servlet container and redirected to the portal
    verify(servletContainer).login(any(HttpServletRequest.class), eq(response), any(Credentials.class));
    verify(response).sendRedirect("/portal");
  }
}
