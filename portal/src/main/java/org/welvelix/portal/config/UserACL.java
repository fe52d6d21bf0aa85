/*
 * Reads the administrator groups, the administrator membership type and the super user from init
 * params, using defaults when a param is missing or params is null. Each check goes in a fixed
 * order: a null identity is denied, an administrator is allowed, a draft site goes to the
 * ownership check, and only then are the permission strings tested. Ownership of a draft may query
 * the OrganizationService for the other possible owners.
 */
package org.welvelix.portal.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.welvelix.container.ExoContainerContext;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValueParam;
import org.welvelix.portal.config.model.PortalConfig;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.UserStatus;
import org.welvelix.services.security.Identity;

/**
 * Who may access or edit a site. The super user and the administrators may do everything. A
 * user's draft of a site, named {@code <type>_<site>_draft_<owner>}, is its owner's only: its
 * configured permissions grant nothing. Elsewhere a permission is "Everyone" or a membership
 * {@code <type>:<group>}, "*" standing for any type.
 */
public class UserACL {

  /**
   * Matched exactly and case-sensitively.
   */
  public static final String EVERYONE = "Everyone";

  private static final String DRAFT_SEPARATOR = "_draft_";

  private static final Log LOG = ExoLogger.getLogger(UserACL.class);

  /**
   * Filled once, in the constructor. Blank entries are skipped, so "/a, ,/b" gives "/a" and "/b".
   */
  private final List<String> administratorGroups = new ArrayList<>();

  /**
   * The same membership type is required in every administrator group.
   */
  private final String administratorMembershipType;

  private final String superUser;

  public UserACL(InitParams params) {
    for (String group : value(params, "portal.administrator.groups", "/platform/administrators").split(",")) {
      if (!group.isBlank()) {
        administratorGroups.add(group.trim());
      }
    }
    administratorMembershipType = value(params, "portal.administrator.mstype", "manager");
    superUser = value(params, "super.user", "root");
  }

  public String getSuperUser() {
    return superUser;
  }

  public OrganizationService getOrganizationService() {
    // Looked up from the container on each call, not kept.
    return ExoContainerContext.getService(OrganizationService.class);
  }

  public boolean hasAccessPermission(PortalConfig site, Identity identity) {
    String[] permissions = site.getAccessPermissions();
    // Null access permissions become an empty list, which only administrators and draft owners
    // pass.
    return hasAccessPermission(identity, site.getType(), site.getName(), permissions == null ? List.of() : Arrays.asList(permissions));
  }

  public boolean hasEditPermission(PortalConfig site, Identity identity) {
    return hasEditPermission(identity, site.getType(), site.getName(), site.getEditPermission());
  }

  public boolean hasAccessPermission(Identity identity, String ownerType, String ownerId, Collection<String> permissions) {
    // A null identity is refused even for "Everyone".
    if (identity == null) {
      return false;
    }
    if (isAdministrator(identity)) {
      return true;
    }
    // Drafts ignore the configured permissions entirely.
    if (PortalConfig.DRAFT.equals(ownerType)) {
      return isDraftOwner(identity, ownerId);
    }
    for (String permission : permissions) {
      if (hasPermission(identity, permission)) {
        return true;
      }
    }
    return false;
  }

  public boolean hasEditPermission(Identity identity, String ownerType, String ownerId, String editPermission) {
    if (identity == null) {
      return false;
    }
    if (isAdministrator(identity)) {
      return true;
    }
    if (PortalConfig.DRAFT.equals(ownerType)) {
      return isDraftOwner(identity, ownerId);
    }
    // A null edit permission fails in hasPermission.
    return hasPermission(identity, editPermission);
  }

  private boolean isAdministrator(Identity identity) {
    if (superUser.equals(identity.getUserId())) {
      return true;
    }
    for (String group : administratorGroups) {
      if (identity.isMemberOf(group, administratorMembershipType)) {
        return true;
      }
    }
    return false;
  }

  private boolean hasPermission(Identity identity, String permission) {
    if (permission == null) {
      return false;
    }
    if (EVERYONE.equals(permission)) {
      return true;
    }
    // The string is split at the first colon, so "manager:/platform/users" tests membership type
    // "manager" in group "/platform/users". A leading colon or no colon fails, and "*" is passed
    // on as the type unchanged.
    int separator = permission.indexOf(':');
    return separator > 0 && identity.isMemberOf(permission.substring(separator + 1), permission.substring(0, separator));
  }

  /**
   * The owner is the name after one of the "_draft_" of the site name. When the name could end with
   * several user names, the user owns it only if none of the others exists.
   */
  private boolean isDraftOwner(Identity identity, String siteName) {
    List<String> candidates = new ArrayList<>();
    // Searching from index + 1 finds every occurrence. "portal_a_draft_b_draft_c" gives the
    // candidates "b_draft_c" and "c".
    for (int index = siteName.indexOf(DRAFT_SEPARATOR); index >= 0; index = siteName.indexOf(DRAFT_SEPARATOR, index + 1)) {
      candidates.add(siteName.substring(index + DRAFT_SEPARATOR.length()));
    }
    String user = identity.getUserId();
    // The user id must equal a candidate exactly.
    if (!candidates.contains(user)) {
      return false;
    }
    try {
      for (String other : candidates) {
        // In the example, user "c" owns the draft only if no user "b_draft_c" exists. A failed
        // lookup denies access.
        if (!other.equals(user) && getOrganizationService().getUserHandler().findUserByName(other, UserStatus.ANY) != null) {
          return false;
        }
      }
      return true;
    } catch (Exception e) {
      LOG.warn("Cannot tell who owns the draft site {}", siteName, e);
      return false;
    }
  }

  private static String value(InitParams params, String name, String defaultValue) {
    ValueParam param = params == null ? null : params.getValueParam(name);
    // Values are trimmed, and a missing param, a null value or null params gives the default.
    return param == null || param.getValue() == null ? defaultValue : param.getValue().trim();
  }
}
