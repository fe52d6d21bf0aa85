/*
 * Stand-in for the maker's security service: a user and the groups it belongs to.
 */
package org.welvelix.services.security;

import java.util.Collection;
import java.util.List;

public class Identity {

  private final String userId;

  private final Collection<MembershipEntry> memberships;

  public Identity(String userId) {
    this(userId, List.of());
  }

  public Identity(String userId, Collection<MembershipEntry> memberships) {
    this.userId = userId;
    this.memberships = memberships;
  }

  public String getUserId() {
    return userId;
  }

  /** Whether the user has a membership of the type, or of any type ("*"), in the group. */
  public boolean isMemberOf(String group, String membershipType) {
    for (MembershipEntry membership : memberships) {
      if (membership.getGroup().equals(group)
          && ("*".equals(membership.getMembershipType()) || membership.getMembershipType().equals(membershipType))) {
        return true;
      }
    }
    return false;
  }
}
