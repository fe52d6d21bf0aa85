/*
 * Converts a SiteLayout to and from a portal-layout element whose start tag carries attributes.
 * Reading positions on the start tag, lets JiBX_bindingMungeAdapter take the attributes, steps
 * inside for the children and then consumes the end tag. Writing mirrors that with an open start
 * tag, then attributes, closed start content, children and the end tag. The adapter calls and the
 * context calls must stay interleaved in this order.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.SiteLayout;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps SiteLayout to a "portal-layout" element that has attributes and child content.
 */
public class JiBX_bindingSiteLayout_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "portal-layout");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // Only when the caller passes no target does the adapter supply a fresh SiteLayout; a
            // passed object is filled in place.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_24(null, (UnmarshallingContext) ictx);
        }
        SiteLayout intObj = (SiteLayout)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "portal-layout");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_24(intObj, ctx);
        ctx.parsePastStartTag(null, "portal-layout");
        // The adapter's returned object replaces intObj and is what the caller gets back.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_26(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "portal-layout");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        SiteLayout intObj = (SiteLayout)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "portal-layout");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_26(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_27(intObj, ctx);
        ctx.endTag(0, "portal-layout");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.SiteLayout");
    }
}
