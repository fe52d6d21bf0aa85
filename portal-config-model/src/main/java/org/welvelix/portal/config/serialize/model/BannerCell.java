/*
 * Holds one banner cell's settings: id, width, hAlign, vAlign, cssClass, access permissions,
 * cssStyle and a raw list of children. Each field is read and written only through its own
 * JiBX_access_load/store pair, and every field stays null until stored.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;
import org.welvelix.portal.config.model.ModelStyle;

/**
 * A cell of a banner section.
 */
public class BannerCell {

    private String id;

    /**
     * Width and both alignments are free text; nothing here checks their form.
     */
    private String width;

    private String hAlign;

    private String vAlign;

    private String cssClass;

    /**
     * The array is stored and returned as is, so changing an array passed to the store accessor
     * also changes this cell.
     */
    private String[] accessPermissions;

    private ModelStyle cssStyle;

    /**
     * A raw list: nothing in this class checks its element types.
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

    public String JiBX_access_load_hAlign_3_0() {
        return hAlign;
    }

    public void JiBX_access_store_hAlign_3_0(String hAlign) {
        this.hAlign = hAlign;
    }

    public String JiBX_access_load_vAlign_3_0() {
        return vAlign;
    }

    public void JiBX_access_store_vAlign_3_0(String vAlign) {
        this.vAlign = vAlign;
    }

    public String JiBX_access_load_cssClass_3_0() {
        return cssClass;
    }

    public void JiBX_access_store_cssClass_3_0(String cssClass) {
        this.cssClass = cssClass;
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
