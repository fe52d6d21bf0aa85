/*
 * Holds one flex section's fields for the binding, each reached through a load and store pair that
 * returns or assigns it directly. Both switches start false, and height is kept as text, not
 * parsed. The children list is raw and null until stored, so readers must check for null and cast
 * each item.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;

/**
 * A section laid out as flexible columns.
 */
public class FlexSection {

    private String id;

    private String height;

    private String cssClass;

    private String profiles;

    /**
     * False until a store call sets it, and the same holds for stickyBeahvior below.
     */
    private boolean mobileColumns;

    private boolean stickyBeahvior;

    /**
     * Kept as the stored array itself, so the caller's later changes show here.
     */
    private String[] accessPermissions;

    /**
     * Stays null until a store call sets it.
     */
    private ArrayList children;
    public String JiBX_access_load_id_3_0() {
        return id;
    }

    public void JiBX_access_store_id_3_0(String id) {
        this.id = id;
    }

    public String JiBX_access_load_height_3_0() {
        return height;
    }

    public void JiBX_access_store_height_3_0(String height) {
        this.height = height;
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

    public boolean JiBX_access_load_mobileColumns_3_0() {
        return mobileColumns;
    }

    public void JiBX_access_store_mobileColumns_3_0(boolean mobileColumns) {
        this.mobileColumns = mobileColumns;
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

    public ArrayList JiBX_access_load_children_3_0() {
        return children;
    }

    public void JiBX_access_store_children_3_0(ArrayList children) {
        this.children = children;
    }
}
