/*
 * Describes one site's configuration as read from or written to XML: type and name, label,
 * description, locale, permissions, skin, the displayed switch and display order, properties and
 * the site layout. Several fields can be reached two ways, through ordinary getters and setters
 * and through JiBX_access_load/store pairs; both ways touch the same fields, so a change through
 * one is seen by the other. marshal hands the object to the JiBX marshaller registered under the
 * name from JiBX_getName. type is set only by a constructor.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.SiteLayout;

/**
 * A site: its name, label, description, locale, permissions, skin, display switches, properties and layout.
 */
public class PortalConfig implements org.jibx.runtime.IMarshallable {

        public static final String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_bindingFactory|";

        public String JiBX_getName() {
            return "org.welvelix.portal.config.model.PortalConfig";
        }

        public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
            ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
        }

    /** The type of a user's draft of a site. */
    public static final String DRAFT = "draft";

    /**
     * The default value of type, used when the no-argument constructor is called.
     */
    public static final String PORTAL_TYPE = "portal";

    /**
     * Starts as PORTAL_TYPE; only the two-argument constructor can replace it, and no setter or
     * store accessor writes it afterwards.
     */
    private String type = PORTAL_TYPE;

    private String name;

    private String label;

    private String description;

    private String locale;

    /**
     * The array is stored and returned as is, not copied, so editing an array taken from
     * getAccessPermissions changes this config.
     */
    private String[] accessPermissions;

    private String editPermission;

    private String skin;

    /**
     * Starts true, so a site whose value is never stored counts as displayed.
     */
    private boolean displayed = true;

    private int displayOrder;

    /**
     * An insertion-ordered map from name to value; null until stored.
     */
    private Properties properties;

    /**
     * Null until stored; holds the site's layout as a SiteLayout.
     */
    private SiteLayout portalLayout;
    public PortalConfig() {
    }

    /**
     * Sets only type and name; all other fields keep their defaults, so displayed is true and
     * displayOrder is 0.
     */
    public PortalConfig(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String[] getAccessPermissions() {
        return accessPermissions;
    }

    public void setAccessPermissions(String[] accessPermissions) {
        this.accessPermissions = accessPermissions;
    }

    public String getEditPermission() {
        return editPermission;
    }

    public void setEditPermission(String editPermission) {
        this.editPermission = editPermission;
    }

    public String JiBX_access_load_name_2_0() {
        return name;
    }

    public void JiBX_access_store_name_2_0(String name) {
        this.name = name;
    }

    public String JiBX_access_load_label_2_0() {
        return label;
    }

    public void JiBX_access_store_label_2_0(String label) {
        this.label = label;
    }

    public String JiBX_access_load_description_2_0() {
        return description;
    }

    public void JiBX_access_store_description_2_0(String description) {
        this.description = description;
    }

    public String JiBX_access_load_locale_2_0() {
        return locale;
    }

    public void JiBX_access_store_locale_2_0(String locale) {
        this.locale = locale;
    }

    public String[] JiBX_access_load_accessPermissions_2_0() {
        return accessPermissions;
    }

    public void JiBX_access_store_accessPermissions_2_0(String[] accessPermissions) {
        this.accessPermissions = accessPermissions;
    }

    public String JiBX_access_load_editPermission_2_0() {
        return editPermission;
    }

    public void JiBX_access_store_editPermission_2_0(String editPermission) {
        this.editPermission = editPermission;
    }

    public String JiBX_access_load_skin_2_0() {
        return skin;
    }

    public void JiBX_access_store_skin_2_0(String skin) {
        this.skin = skin;
    }

    public boolean JiBX_access_load_displayed_2_0() {
        return displayed;
    }

    public void JiBX_access_store_displayed_2_0(boolean displayed) {
        this.displayed = displayed;
    }

    public int JiBX_access_load_displayOrder_2_0() {
        return displayOrder;
    }

    public void JiBX_access_store_displayOrder_2_0(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Properties JiBX_access_load_properties_2_0() {
        return properties;
    }

    public void JiBX_access_store_properties_2_0(Properties properties) {
        this.properties = properties;
    }

    public SiteLayout JiBX_access_load_portalLayout_2_0() {
        return portalLayout;
    }

    public void JiBX_access_store_portalLayout_2_0(SiteLayout portalLayout) {
        this.portalLayout = portalLayout;
    }
}
