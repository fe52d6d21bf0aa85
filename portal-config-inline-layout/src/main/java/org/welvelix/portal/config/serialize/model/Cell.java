/*
 * Holds one grid cell's fields for the binding, which reaches each field through a load and store
 * pair that simply returns or assigns it. Both spans start at 1; the test reads col-span="2" with
 * no row span as 2 and 1. The children list holds the cell's contents, such as PortletApplication
 * objects, and is a raw list, so callers cast each item.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;
import org.welvelix.portal.config.model.ModelStyle;

/**
 * A cell of a grid section.
 */
public class Cell {

    private String id;

    private String cssClass;

    private String profiles;

    private int colSpan = 1;

    private int rowSpan = 1;

    /**
     * Kept as the stored array itself, not as a copy.
     */
    private String[] accessPermissions;

    private ModelStyle cssStyle;

    /**
     * Stays null until a store call sets it, so readers must handle null as well as an empty list.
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

    public int JiBX_access_load_rowSpan_3_0() {
        return rowSpan;
    }

    public void JiBX_access_store_rowSpan_3_0(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public String[] JiBX_access_load_accessPermissions_3_0() {
        return accessPermissions;
    }

    public void JiBX_access_store_accessPermissions_3_0(String[] accessPermissions) {
        this.accessPermissions = accessPermissions;
    }

    public ModelStyle JiBX_access_load_cssStyle_3_0() {
        return cssStyle;
    }

    public void JiBX_access_store_cssStyle_3_0(ModelStyle cssStyle) {
        this.cssStyle = cssStyle;
    }

    public ArrayList JiBX_access_load_children_3_0() {
        return children;
    }

    public void JiBX_access_store_children_3_0(ArrayList children) {
        this.children = children;
    }
}
