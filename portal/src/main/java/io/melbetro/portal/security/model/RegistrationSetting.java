package io.melbetro.portal.security.model;

/**
 * Who may register on the platform, and the groups a registered user joins besides the default
 * ones.
 */
public class RegistrationSetting {

  public enum Type {
    OPEN, RESTRICTED
  }

  private Type type;

  private String[] extraGroupIds;

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
  }

  public String[] getExtraGroupIds() {
    return extraGroupIds;
  }

  public void setExtraGroupIds(String[] extraGroupIds) {
    this.extraGroupIds = extraGroupIds;
  }
}
