/*
 * Stand-in for the maker's persistence service: the entity classes of a part (values-param
 * "entities"), added to the EntityManagerService.
 */
package org.welvelix.commons.persistence.impl;

import org.welvelix.container.component.BaseComponentPlugin;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValuesParam;

public class EntitiesPlugin extends BaseComponentPlugin {

  private final ValuesParam entities;

  public EntitiesPlugin(InitParams params) {
    entities = params.getValuesParam("entities");
  }

  public ValuesParam getEntities() {
    return entities;
  }
}
