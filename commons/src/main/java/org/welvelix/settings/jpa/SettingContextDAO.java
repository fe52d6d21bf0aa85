/*
 * Looks up stored setting contexts by type and name, on top of the generic JPA DAO that also
 * supplies the create used by the settings service.
 */
package org.welvelix.settings.jpa;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.settings.jpa.entity.ContextEntity;

/**
 * The stored setting contexts.
 */
public class SettingContextDAO extends GenericDAOJPAImpl<ContextEntity, Long> {

  public SettingContextDAO(EntityManagerService service) {
    super(service, ContextEntity.class);
  }

  public ContextEntity getContextByTypeAndName(String type, String name) {
    // In JPQL a comparison with null never matches, so the extra branch lets a null name find a
    // row whose name is null, as for Context.USER without an id; findFirst gives one row when
    // several match and null when none does.
    return inTransaction(em -> em.createQuery("select c from SettingsContext c where c.type = :type"
        + " and (c.name = :name or (c.name is null and :name is null))", ContextEntity.class)
                                 .setParameter("type", type)
                                 .setParameter("name", name)
                                 .getResultStream()
                                 .findFirst()
                                 .orElse(null));
  }
}
