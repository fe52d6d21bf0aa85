/*
 * Stand-in for the maker's security service: a membership of a user in a group, "*" as type
 * meaning any type.
 */
package org.welvelix.services.security;

public class MembershipEntry {

  private final String group;

  private final String membershipType;

  public MembershipEntry(String group, String membershipType) {
    this.group = group;
    this.membershipType = membershipType;
  }

  public String getGroup() {
    return group;
  }

  public String getMembershipType() {
    return membershipType;
  }
}
