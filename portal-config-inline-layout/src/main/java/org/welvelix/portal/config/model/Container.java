package org.welvelix.portal.config.model;

import java.util.ArrayList;

/**
 * A container of the layout, also the inline portal-layout of a site. The binding reads and writes its fields directly.
 */
public class Container {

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

    protected String[] moveAppsPermissions;

    protected String[] moveContainersPermissions;

    protected ModelStyle cssStyle;

    protected ArrayList children;
}
