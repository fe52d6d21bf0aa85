/*
 * Persists settings through three DAOs: each setting row hangs on a context row and a scope row,
 * which set creates on first use and find only looks up. set, get and remove each resolve the
 * context, then the scope, then the setting. set and remove broadcast a SettingKey event after the
 * row is written or deleted, so listeners hear only of changes that went through. Values are kept
 * as text, so get returns a String-typed SettingValue whatever type was saved.
 */
package org.welvelix.settings.jpa;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.welvelix.commons.api.persistence.DataInitializer;
import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.commons.api.settings.data.SettingKey;
import org.welvelix.commons.event.impl.EventManagerImpl;
import org.welvelix.settings.jpa.entity.ContextEntity;
import org.welvelix.settings.jpa.entity.ScopeEntity;
import org.welvelix.settings.jpa.entity.SettingsEntity;

/**
 * Stores settings through JPA. Setting values are never logged: they may be secrets.
 */
public class JPASettingServiceImpl {

  /** Broadcast with the SettingKey of a setting that was saved. */
  public static final String SETTING_SET_EVENT = "settings.value.set";

  /** Broadcast with the SettingKey of a setting that was removed. */
  public static final String SETTING_REMOVED_EVENT = "settings.value.removed";

  private static final Logger LOG = LoggerFactory.getLogger(JPASettingServiceImpl.class);

  private final SettingsDAO settingsDAO;

  private final SettingContextDAO contextDAO;

  private final SettingScopeDAO scopeDAO;

  private final EventManagerImpl eventManager;

  public JPASettingServiceImpl(SettingsDAO settingsDAO,
                               SettingContextDAO contextDAO,
                               SettingScopeDAO scopeDAO,
                               EventManagerImpl eventManager,
                               DataInitializer dataInitializer) {
    this.settingsDAO = settingsDAO;
    this.contextDAO = contextDAO;
    this.scopeDAO = scopeDAO;
    this.eventManager = eventManager;
  }

  /**
   * Saves a setting. A failure is logged, not thrown.
   */
  public void set(Context context, Scope scope, String key, SettingValue<?> value) {
    LOG.debug("Saving the setting {} of context {} in scope {}", key, context, scope);
    try {
      // Contexts are matched by type and id; a missing one is created, so the first setting of a
      // new user adds a context row.
      ContextEntity contextEntity = contextDAO.getContextByTypeAndName(context.getName(), context.getId());
      if (contextEntity == null) {
        contextEntity = contextDAO.create(new ContextEntity(context.getName(), context.getId()));
      }
      // Scopes follow the same rule: found by type and id, created when absent.
      ScopeEntity scopeEntity = scopeDAO.getScopeByTypeAndName(scope.getName(), scope.getId());
      if (scopeEntity == null) {
        scopeEntity = scopeDAO.create(new ScopeEntity(scope.getName(), scope.getId()));
      }
      // A null SettingValue and a null inner value both store null; anything else is stored
      // through toString, so an Integer 5 comes back from get as the String "5".
      String text = value == null || value.getValue() == null ? null : value.getValue().toString();
      SettingsEntity setting = settingsDAO.getSetting(contextEntity, scopeEntity, key);
      // An existing row is updated instead of a second one being created, so a later get sees the
      // newest value.
      if (setting == null) {
        settingsDAO.create(new SettingsEntity(contextEntity, scopeEntity, key, text));
      } else {
        setting.setValue(text);
        settingsDAO.update(setting);
      }
      // Reached only when every step above succeeded; if any threw, the catch skips the event.
      eventManager.broadcastEvent(SETTING_SET_EVENT, this, new SettingKey(context, scope, key));
    } catch (RuntimeException e) {
      // With the exception passed last, SLF4J logs its stack trace; the caller gets no sign of the
      // failure.
      LOG.error("Could not save the setting {} of context {} in scope {}", key, context, scope, e);
    }
  }

  /**
   * The stored value of a setting, null when there is none.
   */
  public SettingValue<?> get(Context context, Scope scope, String key) {
    SettingsEntity setting = find(context, scope, key);
    // A setting saved with a null value yields a SettingValue wrapping null, not null itself; get
    // never creates context or scope rows.
    return setting == null ? null : SettingValue.create(setting.getValue());
  }

  public void remove(Context context, Scope scope, String key) {
    // Removing a setting that does not exist does nothing and broadcasts no event; unlike set, a
    // failure here reaches the caller. The context and scope rows stay, even when they hold no
    // setting any more.
    SettingsEntity setting = find(context, scope, key);
    if (setting != null) {
      settingsDAO.delete(setting);
      eventManager.broadcastEvent(SETTING_REMOVED_EVENT, this, new SettingKey(context, scope, key));
    }
  }

  private SettingsEntity find(Context context, Scope scope, String key) {
    ContextEntity contextEntity = contextDAO.getContextByTypeAndName(context.getName(), context.getId());
    // The scope is looked up only once the context exists, and the setting only once both do, so
    // an unknown context or scope ends at null without querying settings.
    ScopeEntity scopeEntity = contextEntity == null ? null : scopeDAO.getScopeByTypeAndName(scope.getName(), scope.getId());
    return scopeEntity == null ? null : settingsDAO.getSetting(contextEntity, scopeEntity, key);
  }
}
