/*
 * Reads and writes PortalConfig as a "portal-config" element whose content is only child elements.
 * The adapter creates and fills the object and writes its children, and this class adds only the
 * surrounding tags. Reading passes the start tag, calls the adapter and then passes the end tag.
 * Writing pushes the namespace scope, writes the tag pair around the adapter's output and pops the
 * scope.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps PortalConfig to a "portal-config" element that has child content only.
 */
public class JiBX_bindingPortalConfig_access implements IUnmarshaller, IMarshaller {
    /**
     * True when the parser is at a "portal-config" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "portal-config");
    }

    /**
     * When obj is null, the adapter's factory creates the PortalConfig to fill. The adapter's
     * result, not obj, is returned.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_29(null, (UnmarshallingContext) ictx);
        }
        PortalConfig intObj = (PortalConfig)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Consuming the start tag first puts the adapter inside the element. The end-tag step
        // afterwards throws a JiBXException if the parser is not at the matching close.
        ctx.parsePastStartTag(null, "portal-config");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_29(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "portal-config");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        PortalConfig intObj = (PortalConfig)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Writes the tag under namespace index 0, that is, with no prefix.
        ctx.startTag(0, "portal-config");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_30(intObj, ctx);
        ctx.endTag(0, "portal-config");
        ictx.popNamespaces();
    }

    /**
     * Only the exact PortalConfig class name counts as a match.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.PortalConfig");
    }
}
