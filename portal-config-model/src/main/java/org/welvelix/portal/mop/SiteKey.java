/*
 * Identifies a site by a type and a name, both fixed at construction, and portal() builds a key of
 * the portal type. Two keys are equal when both parts are equal, and hashCode agrees, so keys work
 * in hash maps.
 */
package org.welvelix.portal.mop;

import java.util.Objects;

/**
 * A site: its type (portal, group or user) and its name.
 */
public class SiteKey {

    public static final String PORTAL = "portal";

    private final String type;

    private final String name;

    public SiteKey(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public static SiteKey portal(String name) {
        return new SiteKey(PORTAL, name);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SiteKey && type.equals(((SiteKey) o).type) && name.equals(((SiteKey) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name);
    }

    @Override
    public String toString() {
        // Joins the parts with "::", so type portal and name classic give portal::classic.
        return type + "::" + name;
    }
}
