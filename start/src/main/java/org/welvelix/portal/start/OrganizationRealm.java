/*
 * Lets Tomcat check user names and passwords against the portal container's organization service.
 * It also builds principals whose roles come from the user's groups. The service is looked up
 * again on each call.
 */
package org.welvelix.portal.start;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.RealmBase;
import org.welvelix.container.PortalContainer;
import org.welvelix.services.organization.OrganizationService;

/**
 * Signs users in against the organization service of the portal container.
 */
public class OrganizationRealm extends RealmBase {

  @Override
  public Principal authenticate(String username, String credentials) {
    OrganizationService organizationService = PortalContainer.getInstance().getComponentInstanceOfType(OrganizationService.class);
    try {
      // A missing service, wrong credentials or any exception all yield null, which Tomcat takes
      // as a failed sign-in.
      return organizationService != null && organizationService.getUserHandler().authenticate(username, credentials) ? getPrincipal(username)
                                                                                                                      : null;
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  protected String getPassword(String username) {
    // No password is exposed; the overridden authenticate does not use it.
    return null;
  }

  /** The roles of the user are the names of its groups, such as administrators for /platform/administrators. */
  @Override
  protected Principal getPrincipal(String username) {
    OrganizationService organizationService = PortalContainer.getInstance().getComponentInstanceOfType(OrganizationService.class);
    List<String> roles = new ArrayList<>();
    if (organizationService != null) {
      for (String group : organizationService.getGroupIds(username)) {
        // An id without a slash is kept whole, since lastIndexOf returns -1; /a/users and /b/users
        // both give users.
        roles.add(group.substring(group.lastIndexOf('/') + 1));
      }
    }
    return new GenericPrincipal(username, roles);
  }
}
