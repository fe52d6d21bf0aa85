package org.welvelix.portal.config;

import java.util.List;

import org.welvelix.container.component.BaseComponentPlugin;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValueParam;
import org.welvelix.container.xml.ValuesParam;
import org.welvelix.portal.mop.importer.ImportMode;

/**
 * A configuration of sites: the sites of a type ("owner.type", portal by default) named in
 * "predefined.owner", whose files lie under "template.location" (a directory, or a class path
 * location after "classpath:") in {@code <type>/<site>/portal.xml, pages.xml, navigation.xml}, and
 * the "import.mode" of the startup import (conserve by default).
 */
public class NewPortalConfig extends BaseComponentPlugin {

  private final String ownerType;

  private final List<String> owners;

  private final String location;

  private final ImportMode importMode;

  public NewPortalConfig(InitParams params) {
    ownerType = value(params, "owner.type", "portal");
    ValuesParam owners = params.getValuesParam("predefined.owner");
    this.owners = owners == null ? List.of() : List.copyOf(owners.getValues());
    location = value(params, "template.location", null);
    importMode = ImportMode.valueOf(value(params, "import.mode", "conserve").toUpperCase());
  }

  public String getOwnerType() {
    return ownerType;
  }

  public List<String> getOwners() {
    return owners;
  }

  public String getLocation() {
    return location;
  }

  public ImportMode getImportMode() {
    return importMode;
  }

  private static String value(InitParams params, String name, String defaultValue) {
    ValueParam param = params.getValueParam(name);
    return param == null || param.getValue() == null ? defaultValue : param.getValue().trim();
  }
}
