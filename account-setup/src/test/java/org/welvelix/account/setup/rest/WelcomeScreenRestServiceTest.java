/*
 * Tests that the username check answers only while account setup is allowed. When allowed, it
 * returns 200 with a JSON flag saying whether the user handler found the name, and forbids
 * caching. When refused, it returns 403 with no body and never queries the user handler. setUp
 * gives each test fresh mocks, with the user handler reached through the mocked organization
 * service.
 */
package org.welvelix.account.setup.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.Response;

import org.welvelix.account.setup.web.AccountSetupService;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.services.organization.UserHandler;
import org.junit.Before;
import org.junit.Test;

public class WelcomeScreenRestServiceTest {

  private AccountSetupService accountSetupService;

  private UserHandler         userHandler;

  private WelcomeScreenRestService restService;

  @Before
  public void setUp() {
    accountSetupService = mock(AccountSetupService.class);
    OrganizationService organizationService = mock(OrganizationService.class);
    userHandler = mock(UserHandler.class);
    when(organizationService.getUserHandler()).thenReturn(userHandler);
    restService = new WelcomeScreenRestService(accountSetupService, organizationService);
  }

  @Test
  public void checkUsernameAnswersWhenPlatformNeverSetUp() throws Exception {
    when(accountSetupService.isAccountSetupAllowed()).thenReturn(true);
    when(userHandler.findUserByName("root")).thenReturn(mock(User.class));
    Response response = restService.checkUsername("root");
    assertEquals(200L, response.getStatus());
    assertEquals("{\"userExists\":true}", response.getEntity());
    // The header value must be a CacheControl object, not a string, for the no-store check below
    // to apply.
    Object cacheControl = response.getMetadata().getFirst("Cache-Control");
    assertTrue(cacheControl instanceof CacheControl);
    assertTrue(((CacheControl) cacheControl).isNoStore());
    // "john" is not stubbed, so the mock returns null, which the service reports as userExists
    // false.
    response = restService.checkUsername("john");
    assertEquals(200L, response.getStatus());
    assertEquals("{\"userExists\":false}", response.getEntity());
  }

  @Test
  public void checkUsernameRefusedWhenPlatformSetUp() throws Exception {
    when(accountSetupService.isAccountSetupAllowed()).thenReturn(false);
    when(userHandler.findUserByName("root")).thenReturn(mock(User.class));
    Response response = restService.checkUsername("root");
    assertEquals(403L, response.getStatus());
    assertNull(response.getEntity());
    // Proves the refusal happens before any lookup, so the stubbed root user is never consulted.
    verify(userHandler, never()).findUserByName("root");
  }
}
