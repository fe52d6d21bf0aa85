/*
 * Stand-in for the maker's organization service: which users a lookup finds.
 */
package org.welvelix.services.organization;

public enum UserStatus {
  ENABLED, DISABLED, ANY
}
