/*
 * Maps a RegistrationSetting onto two string entries in the global context and scope of the JPA
 * setting service. The type is stored as its enum constant name and the extra group ids as one
 * comma-joined string. Saving writes both entries. Reading needs the type entry and rebuilds the
 * group array from the second entry, which may be missing.
 */
package io.melbetro.portal.security.service;

import io.melbetro.portal.security.model.RegistrationSetting;

import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.settings.jpa.JPASettingServiceImpl;

/**
 * The security settings of the platform, kept as global settings.
 */
public class SecuritySettingService {

  /**
   * Read and save use the same two keys, so a value saved under one key name is not found after
   * that name changes.
   */
  static final String REGISTRATION_TYPE = "RegistrationType";

  static final String REGISTRATION_EXTRA_GROUPS = "RegistrationExtraGroupIds";

  private final JPASettingServiceImpl settingService;

  public SecuritySettingService(JPASettingServiceImpl settingService) {
    this.settingService = settingService;
  }

  /** The registration setting, null when none was saved. */
  public RegistrationSetting getRegistrationSetting() {
    SettingValue<?> type = settingService.get(Context.GLOBAL, Scope.GLOBAL, REGISTRATION_TYPE);
    // Only the type entry decides whether a setting exists. A missing groups entry gives an empty
    // array below.
    if (type == null) {
      return null;
    }
    RegistrationSetting setting = new RegistrationSetting();
    // The stored value must be a String naming a constant of RegistrationSetting.Type. Otherwise
    // the cast or valueOf throws.
    setting.setType(RegistrationSetting.Type.valueOf((String) type.getValue()));
    SettingValue<?> groups = settingService.get(Context.GLOBAL, Scope.GLOBAL, REGISTRATION_EXTRA_GROUPS);
    String joined = groups == null ? null : (String) groups.getValue();
    // For example, "g1,g2" gives {"g1", "g2"}, while null or "" gives an empty array. String.split
    // drops trailing empty strings, so "g1," gives {"g1"}.
    setting.setExtraGroupIds(joined == null || joined.isEmpty() ? new String[0] : joined.split(","));
    return setting;
  }

  public void saveRegistrationSetting(RegistrationSetting setting) {
    // getType() must not be null. A null group array is stored as "", which reads back as an empty
    // array.
    settingService.set(Context.GLOBAL, Scope.GLOBAL, REGISTRATION_TYPE, SettingValue.create(setting.getType().name()));
    String[] groups = setting.getExtraGroupIds();
    settingService.set(Context.GLOBAL, Scope.GLOBAL, REGISTRATION_EXTRA_GROUPS, SettingValue.create(groups == null ? "" : String.join(",", groups)));
  }
}
