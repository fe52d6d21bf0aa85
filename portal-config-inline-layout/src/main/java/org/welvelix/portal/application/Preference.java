/*
 * Holds a portlet preference as plain fields exposed only through load and store accessors, and
 * marshals itself through the context.
 */
package org.welvelix.portal.application;

import java.util.List;

/**
 * A portlet preference: its name, values and read-only switch.
 */
public class Preference implements org.jibx.runtime.IMarshallable {

        /**
         * Lists the binding factory this class is tied to.
         */
        public static final String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_bindingFactory|";

        public String JiBX_getName() {
            return "org.welvelix.portal.application.Preference";
        }

        /**
         * Delegates to the marshaller the context has registered under the name from JiBX_getName.
         */
        public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
            ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
        }

    private String name;

    private List values;

    private boolean readOnly;
    public String JiBX_access_load_name_1_0() {
        return name;
    }

    public void JiBX_access_store_name_1_0(String name) {
        this.name = name;
    }

    public List JiBX_access_load_values_1_0() {
        return values;
    }

    /**
     * Stores the given list itself without copying, so later changes to it show through.
     */
    public void JiBX_access_store_values_1_0(List values) {
        this.values = values;
    }

    public boolean JiBX_access_load_readOnly_1_0() {
        return readOnly;
    }

    public void JiBX_access_store_readOnly_1_0(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
