/*
 * Holds a navigation's owner type and owner id, its integer priority and a raw list of fragments,
 * with load/store pairs that assign the fields unchecked. marshal looks up the marshaller
 * registered under the class's own name, as returned by JiBX_getName, and hands this object to it.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;

/**
 * The navigation of a site: its owner, priority and fragments.
 */
public class PageNavigation implements org.jibx.runtime.IMarshallable {

        public static final String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_bindingFactory|";

        public String JiBX_getName() {
            return "org.welvelix.portal.config.model.PageNavigation";
        }

        /**
         * The lookup key is the fully qualified class name, which is also the string the
         * navigation access class matches in isExtension.
         */
        public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
            ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
        }

    private String ownerType;

    private String ownerId;

    /**
     * Primitive int, so a priority that was never stored reads as 0. Any int value, negative
     * included, is accepted.
     */
    private int priority;

    /**
     * Raw list, null until stored, and the class does not check that the elements are fragments.
     */
    private ArrayList fragments;
    public String JiBX_access_load_ownerType_1_0() {
        return ownerType;
    }

    public void JiBX_access_store_ownerType_1_0(String ownerType) {
        this.ownerType = ownerType;
    }

    public String JiBX_access_load_ownerId_1_0() {
        return ownerId;
    }

    public void JiBX_access_store_ownerId_1_0(String ownerId) {
        this.ownerId = ownerId;
    }

    public int JiBX_access_load_priority_1_0() {
        return priority;
    }

    public void JiBX_access_store_priority_1_0(int priority) {
        this.priority = priority;
    }

    public ArrayList JiBX_access_load_fragments_1_0() {
        return fragments;
    }

    public void JiBX_access_store_fragments_1_0(ArrayList fragments) {
        this.fragments = fragments;
    }
}
