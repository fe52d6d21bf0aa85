/*
 * Answers, as a small JSON object, whether a user name already exists, but only while
 * AccountSetupService reports that the setup may still run; otherwise it refuses with 403. The
 * lookup goes through the organization service's user handler, and the answer is marked no-store
 * so that every check reaches the server.
 */
package org.welvelix.account.setup.rest;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.welvelix.account.setup.web.AccountSetupService;
import org.welvelix.services.organization.OrganizationService;

/**
 * What the first-run screens ask: whether a user name is taken. It answers only while the account
 * setup is allowed.
 */
@Path("/welcomescreen")
public class WelcomeScreenRestService {

  private final AccountSetupService accountSetupService;

  private final OrganizationService organizationService;

  public WelcomeScreenRestService(AccountSetupService accountSetupService, OrganizationService organizationService) {
    this.accountSetupService = accountSetupService;
    this.organizationService = organizationService;
  }

  @GET
  @Path("checkUsername")
  @Produces(MediaType.APPLICATION_JSON)
  public Response checkUsername(@QueryParam("username") String username) throws Exception {
    // isAccountSetupAllowed is false once the setup is skipped or done, and also when the stored
    // state cannot be read, because getStoredSetupDone then returns null, which is not
    // Boolean.FALSE.
    if (!accountSetupService.isAccountSetupAllowed()) {
      return Response.status(Response.Status.FORBIDDEN).build();
    }
    // Any user record the handler returns counts as taken.
    boolean exists = organizationService.getUserHandler().findUserByName(username) != null;
    CacheControl cacheControl = new CacheControl();
    cacheControl.setNoStore(true);
    // exists is a boolean, so the body is always either {"userExists":true} or
    // {"userExists":false}.
    return Response.ok("{\"userExists\":" + exists + "}").cacheControl(cacheControl).build();
  }
}
