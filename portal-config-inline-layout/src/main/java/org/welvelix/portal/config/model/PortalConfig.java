/*
 * Holds one site's settings in private fields that a JiBX binding reads and fills through public
 * load and store pairs, one pair per field, each a direct return or assignment. Writing the object
 * goes through marshal, which asks the context for the marshaller registered under the name from
 * JiBX_getName, so that string and the binding must agree. The site's layout travels inline as a
 * Container in portalLayout, and its named settings as a Properties map.
 */
package org.welvelix.portal.config.model;

/**
 * A site: its name, label, description, locale, permissions, skin, display switches, properties and inline layout.
 */
public class PortalConfig implements org.jibx.runtime.IMarshallable {

        /**
         * Names the binding factory between bar separators; JiBX finds the factory for this class
         * through this constant.
         */
        public static final String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_bindingFactory|";

        public String JiBX_getName() {
            return "org.welvelix.portal.config.model.PortalConfig";
        }

        /**
         * Hands the whole element to the marshaller the context holds under JiBX_getName(), so
         * renaming the class without changing that string breaks writing.
         */
        public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
            ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
        }

    private String name;

    private String label;

    private String description;

    private String locale;

    private String[] accessPermissions;

    private String editPermission;

    private String skin;

    /**
     * Starts true, so a site stays displayed unless a store call sets it to false; displayOrder,
     * by contrast, starts at 0.
     */
    private boolean displayed = true;

    private int displayOrder;

    private Properties properties;

    private Container portalLayout;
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

    /**
     * Keeps the caller's array itself, so later changes to that array show through this object.
     */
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

    public Container JiBX_access_load_portalLayout_2_0() {
        return portalLayout;
    }

    public void JiBX_access_store_portalLayout_2_0(Container portalLayout) {
        this.portalLayout = portalLayout;
    }
}
