/*
 * Handles the "portal-config" element for PortalConfig in both directions. In unmarshal, a null
 * target gets a new object from JiBX_binding_newinstance_1_46, and either object is passed to
 * JiBX_binding_unmarshal_1_46, whose result is returned. marshal frames the output of
 * JiBX_binding_marshal_1_47 with matching start and end tags inside a pushed namespace scope.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingPortalConfig_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "portal-config");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_46(null, (UnmarshallingContext) ictx);
        }
        PortalConfig intObj = (PortalConfig)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Throws JiBXException if the next start tag is not portal-config in no namespace; any
        // attributes on that tag are passed over without being read.
        ctx.parsePastStartTag(null, "portal-config");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_46(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "portal-config");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        // An argument that is not a PortalConfig fails here with ClassCastException before any tag
        // is written.
        PortalConfig intObj = (PortalConfig)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "portal-config");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_47(intObj, ctx);
        ctx.endTag(0, "portal-config");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.PortalConfig");
    }
}
