/*
 * Carries the id, CSS class, style and untyped child list of the center region, with one load and
 * one store method for each field. Each store replaces its field outright. Loading children
 * returns the list held here rather than a copy, and a field that was never stored reads as null.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;
import org.welvelix.portal.config.model.ModelStyle;

/**
 * The center of the middle part of a site layout.
 */
public class SiteMiddleCenterBody {

    private String id;

    private String cssClass;

    private ModelStyle cssStyle;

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
