package org.welvelix.portal.config.model;

import java.util.ArrayList;

/**
 * A container of the layout. The binding reads and writes its fields directly.
 */
public class Container extends ModelObject {

    protected String id;

    protected String template;

    protected String width;

    protected String height;

    protected String cssClass;

    protected String profiles;

    protected String name;

    protected String title;

    protected String icon;

    protected String factoryId;

    protected String description;

    protected String[] accessPermissions;

    protected ModelStyle cssStyle;

    protected ArrayList children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The children of the layout; only containers are stored with it. */
    @SuppressWarnings("unchecked")
    public ArrayList<ModelObject> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ModelObject> children) {
        this.children = children;
    }
}
