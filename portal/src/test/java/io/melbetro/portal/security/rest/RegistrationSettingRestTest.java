/*
 * Tests the registration-settings REST resource with its SecuritySettingService swapped for a
 * Mockito mock in the test container, so the tests can check whether the service was called. Each
 * test runs in a session started for ADMIN. The PUT case sends the same body twice, first with an
 * unconfirmed context and then with a confirmed one. The GET case checks that reading succeeds
 * with an unconfirmed context.
 */
package io.melbetro.portal.security.rest;

import io.melbetro.portal.security.model.RegistrationSetting;
import io.melbetro.portal.security.service.SecuritySettingService;

import org.welvelix.portal.rest.services.BaseRestServicesTestCase;
import org.welvelix.services.rest.impl.ContainerResponse;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;

public class RegistrationSettingRestTest extends BaseRestServicesTestCase {

  private static final String ADMIN = "admin";

  private SecuritySettingService securitySettingService;

  @Override
  protected Class<?> getComponentClass() {
    return RegistrationSettingRest.class;
  }

  @Override
  public void setUp() throws Exception {
    super.setUp();
    securitySettingService = Mockito.mock(SecuritySettingService.class);
    // Any existing registration under this key is removed first so the mock is the instance the
    // container hands out.
    getContainer().unregisterComponent(SecuritySettingService.class);
    getContainer().registerComponentInstance(SecuritySettingService.class, securitySettingService);
    // The session starts after the mock is registered, so each test runs as ADMIN with the mock in
    // place.
    startUserSession(ADMIN);
  }

  @Override
  public void tearDown() throws Exception {
    // Removes the mock before the base teardown so it does not stay registered after this test.
    getContainer().unregisterComponent(SecuritySettingService.class);
    super.tearDown();
  }

  public void testUpdateRegistrationSettingRequiresConfirmedSession() throws Exception {
    // The verify calls match any RegistrationSetting, so the body's field values are not checked.
    String body = "{\"type\":\"OPEN\",\"extraGroupIds\":[\"/platform/administrators\"]}";

    // Without a confirmed session, the save is refused with the OTP_REQUIRED marker
    // and the service is not called.
    ContainerResponse response = getResponse("PUT", "/registration/settings", body, unconfirmedContext(ADMIN));
    assertEquals(403, response.getStatus());
    assertEquals("OTP_REQUIRED", response.getEntity());
    Mockito.verify(securitySettingService, Mockito.never()).saveRegistrationSetting(ArgumentMatchers.any(RegistrationSetting.class));

    // With a confirmed session, the save proceeds normally.
    response = getResponse("PUT", "/registration/settings", body, confirmedContext(ADMIN));
    assertEquals(204, response.getStatus());
    // With no times argument, verify expects exactly one call in total, which also rules out a
    // call from the refused request.
    Mockito.verify(securitySettingService).saveRegistrationSetting(ArgumentMatchers.any(RegistrationSetting.class));
  }

  public void testGetRegistrationSettingIsNotGuarded() throws Exception {
    // Reading the registration setting does not require a confirmed session.
    ContainerResponse response = launcher.service("GET", "/registration/settings", "", null, null, unconfirmedContext(ADMIN));
    assertEquals(200, response.getStatus());
  }
}
