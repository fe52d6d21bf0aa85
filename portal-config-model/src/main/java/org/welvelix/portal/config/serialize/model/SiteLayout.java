/*
 * Holds the site layout's settings: id, template, width, cssClass, cssStyle and a raw list of
 * children, each read and written only through its own JiBX_access_load/store pair. PortalConfig
 * keeps one of these as its portalLayout.
 */
package org.welvelix.portal.config.serialize.model;

import java.util.ArrayList;
import org.welvelix.portal.config.model.ModelStyle;

/**
 * The layout of a site.
 */
public class SiteLayout {

    private String id;

    /**
     * template and width are plain text, not checked here.
     */
    private String template;

    private String width;

    private String cssClass;

    private ModelStyle cssStyle;

    /**
     * Raw list kept by reference; element types are not checked here, and it is null until stored.
     */
    private ArrayList children;
    public String JiBX_access_load_id_3_0() {
        return id;
    }

    public void JiBX_access_store_id_3_0(String id) {
        this.id = id;
    }

    public String JiBX_access_load_template_3_0() {
        return template;
    }

    public void JiBX_access_store_template_3_0(String template) {
        this.template = template;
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
