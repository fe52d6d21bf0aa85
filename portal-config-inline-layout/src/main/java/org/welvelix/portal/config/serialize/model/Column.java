/*
 * Holds one flex column's fields for the binding through load and store pairs that return or
 * assign each field directly.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;

/**
 * A column of a flex section.
 */
public class Column {

    private String id;

    private String cssClass;

    private String profiles;

    /**
     * Unlike the spans in Cell, this starts at 0 until a store call sets it.
     */
    private int colSpan;

    /**
     * Kept as the stored array itself.
     */
    private String[] accessPermissions;

    /**
     * A raw list, so items need a cast when read; it stays null until stored.
     */
    private ArrayList children;
    public String JiBX_access_load_id_3_0() {
        return id;
    }

    public void JiBX_access_store_id_3_0(String id) {
        this.id = id;
    }

    public String JiBX_access_load_cssClass_3_0() {
        return cssClass;
    }

    public void JiBX_access_store_cssClass_3_0(String cssClass) {
        this.cssClass = cssClass;
    }

    public String JiBX_access_load_profiles_3_0() {
        return profiles;
    }

    public void JiBX_access_store_profiles_3_0(String profiles) {
        this.profiles = profiles;
    }

    public int JiBX_access_load_colSpan_3_0() {
        return colSpan;
    }

    public void JiBX_access_store_colSpan_3_0(int colSpan) {
        this.colSpan = colSpan;
    }

    public String[] JiBX_access_load_accessPermissions_3_0() {
        return accessPermissions;
    }

    public void JiBX_access_store_accessPermissions_3_0(String[] accessPermissions) {
        this.accessPermissions = accessPermissions;
    }

    public ArrayList JiBX_access_load_children_3_0() {
        return children;
    }

    public void JiBX_access_store_children_3_0(ArrayList children) {
        this.children = children;
    }
}
