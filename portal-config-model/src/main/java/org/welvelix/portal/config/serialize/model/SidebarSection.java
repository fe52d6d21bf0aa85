/*
 * Holds one sidebar section's settings: id, width, cssClass, profiles, the stickyBeahvior switch,
 * access permissions, cssStyle and a raw list of children. Each field is read and written only
 * through its own JiBX_access_load/store pair, and the class makes no checks of its own. Reference
 * fields start null and the switch starts false.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;
import org.welvelix.portal.config.model.ModelStyle;

/**
 * A sidebar section of the site layout.
 */
public class SidebarSection {

    private String id;

    /**
     * Width is text; no unit or format check is made here.
     */
    private String width;

    private String cssClass;

    private String profiles;

    /**
     * A primitive boolean, so a section never given a value reads back false.
     */
    private boolean stickyBeahvior;

    /**
     * Kept by reference on store and load.
     */
    private String[] accessPermissions;

    private ModelStyle cssStyle;

    /**
     * Raw list; element types are not checked here.
     */
    private ArrayList children;
    public String JiBX_access_load_id_3_0() {
        return id;
    }

    public void JiBX_access_store_id_3_0(String id) {
        this.id = id;
    }

    public String JiBX_access_load_width_3_0() {
        return width;
    }

    public void JiBX_access_store_width_3_0(String width) {
        this.width = width;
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

    public boolean JiBX_access_load_stickyBeahvior_3_0() {
        return stickyBeahvior;
    }

    public void JiBX_access_store_stickyBeahvior_3_0(boolean stickyBeahvior) {
        this.stickyBeahvior = stickyBeahvior;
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
