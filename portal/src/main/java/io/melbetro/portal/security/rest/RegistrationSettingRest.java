/*
 * Exposes the registration setting over REST: a GET returns it as JSON, and a PUT replaces it. A
 * PUT is applied only when the request's session passes the user-account confirmation check.
 * Otherwise the response asks for a one-time password.
 */
package io.melbetro.portal.security.rest;

import io.melbetro.portal.security.model.RegistrationSetting;
import io.melbetro.portal.security.service.SecuritySettingService;
import jakarta.servlet.http.HttpServletRequest;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.welvelix.container.ExoContainerContext;
import org.welvelix.portal.rest.UserAccountConfirmation;
import org.welvelix.portal.rest.UserAccountConfirmationSettings;

/**
 * The registration setting: anyone may read it; changing it is a user-account action, which needs
 * a confirmed session.
 */
@Path("/registration/settings")
public class RegistrationSettingRest {

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRegistrationSetting() {
    return Response.ok(service().getRegistrationSetting()).build();
  }

  @PUT
  @Consumes(MediaType.APPLICATION_JSON)
  public Response updateRegistrationSetting(@Context HttpServletRequest request, RegistrationSetting setting) {
    // Checked before anything is saved, so an unconfirmed request leaves the setting unchanged.
    if (!UserAccountConfirmation.isConfirmed(request, ExoContainerContext.getService(UserAccountConfirmationSettings.class))) {
      return UserAccountConfirmation.otpRequired();
    }
    service().saveRegistrationSetting(setting);
    return Response.noContent().build();
  }

  /**
   * Looked up from the container on each call rather than held in a field.
   */
  private SecuritySettingService service() {
    return ExoContainerContext.getService(SecuritySettingService.class);
  }
}
