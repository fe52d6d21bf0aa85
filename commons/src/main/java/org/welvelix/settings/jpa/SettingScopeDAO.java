/*
 * Looks up stored setting scopes by type and name, on top of the generic JPA DAO that also
 * supplies the create used by the settings service.
 */
package org.welvelix.settings.jpa;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.settings.jpa.entity.ScopeEntity;

/**
 * The stored setting scopes.
 */
public class SettingScopeDAO extends GenericDAOJPAImpl<ScopeEntity, Long> {

  public SettingScopeDAO(EntityManagerService service) {
    super(service, ScopeEntity.class);
  }

  public ScopeEntity getScopeByTypeAndName(String type, String name) {
    // The null branch lets Scope.APPLICATION without an id find the APPLICATION row whose name is
    // null, since a plain equality with null matches nothing; findFirst gives one row when several
    // match and null when none does.
    return inTransaction(em -> em.createQuery("select s from SettingsScope s where s.type = :type"
        + " and (s.name = :name or (s.name is null and :name is null))", ScopeEntity.class)
                                 .setParameter("type", type)
                                 .setParameter("name", name)
                                 .getResultStream()
                                 .findFirst()
                                 .orElse(null));
  }
}
