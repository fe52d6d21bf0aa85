/*
 * Finds one stored setting from its context row, its scope row and its name.
 */
package org.welvelix.settings.jpa;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.settings.jpa.entity.ContextEntity;
import org.welvelix.settings.jpa.entity.ScopeEntity;
import org.welvelix.settings.jpa.entity.SettingsEntity;

/**
 * The stored settings.
 */
public class SettingsDAO extends GenericDAOJPAImpl<SettingsEntity, Long> {

  public SettingsDAO(EntityManagerService service) {
    super(service, SettingsEntity.class);
  }

  public SettingsEntity getSetting(ContextEntity context, ScopeEntity scope, String name) {
    // JPQL compares entities by identity, so the context and scope passed must be stored rows,
    // which is why the service fetches or creates them first through the other DAOs. Unlike those
    // lookups there is no null branch: SETTING_NAME is not nullable, and a null name matches
    // nothing.
    return inTransaction(em -> em.createQuery("select s from SettingsSetting s where s.context = :context"
        + " and s.scope = :scope and s.name = :name", SettingsEntity.class)
                                 .setParameter("context", context)
                                 .setParameter("scope", scope)
                                 .setParameter("name", name)
                                 .getResultStream()
                                 .findFirst()
                                 .orElse(null));
  }
}
