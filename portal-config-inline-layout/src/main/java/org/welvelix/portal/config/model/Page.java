/*
 * Adds to Container an edit permission and two display switches, each read and written through a
 * load/store pair with no checks. The nested PageSet holds a raw list of pages and marshals itself
 * by asking the context for the marshaller registered under its own binary name.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;

/**
 * A page: a container with its edit permission and display switches.
 */
public class Page extends Container {

    /**
     * Null until stored, and the string is kept without any parsing.
     */
    private String editPermission;

    /**
     * Primitive booleans, so on a new instance both switches read as false rather than null.
     */
    private boolean showMaxWindow;

    private boolean hideSharedLayout;
    public String JiBX_access_load_editPermission_3_0() {
        return editPermission;
    }

    public void JiBX_access_store_editPermission_3_0(String editPermission) {
        this.editPermission = editPermission;
    }

    public boolean JiBX_access_load_showMaxWindow_3_0() {
        return showMaxWindow;
    }

    public void JiBX_access_store_showMaxWindow_3_0(boolean showMaxWindow) {
        this.showMaxWindow = showMaxWindow;
    }

    public boolean JiBX_access_load_hideSharedLayout_3_0() {
        return hideSharedLayout;
    }

    public void JiBX_access_store_hideSharedLayout_3_0(boolean hideSharedLayout) {
        this.hideSharedLayout = hideSharedLayout;
    }
    /**
     * The pages of a page-set document.
     */
    public static class PageSet implements org.jibx.runtime.IMarshallable {

        /**
         * Lists the binding factory name between '|' characters.
         */
        public static final String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_bindingFactory|";

        public String JiBX_getName() {
            return "org.welvelix.portal.config.model.Page$PageSet";
        }

        /**
         * Looks up the marshaller registered under JiBX_getName() and passes this object to it.
         * That name, with '$', is the same string the page-set access class tests in isExtension.
         */
        public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
            ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
        }

        /**
         * Raw ArrayList, null until stored, and the element type is not checked.
         */
        private ArrayList pages;

        public ArrayList JiBX_access_load_pages_1_0() {
            return pages;
        }

        public void JiBX_access_store_pages_1_0(ArrayList pages) {
            this.pages = pages;
        }
    }
}
