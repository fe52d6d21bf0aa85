/*
 * Converts a SiteMiddleCenterBody to and from a site-middle-center-body element. Both directions
 * handle the element in two phases through JiBX_bindingMungeAdapter: attributes first, while the
 * start tag is current or still open, then child content, with the context consuming or writing
 * the tags around them. Reading fills the object given by the caller or, given null, one the
 * adapter supplies.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.SiteMiddleCenterBody;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps SiteMiddleCenterBody to a "site-middle-center-body" element that has attributes and child content.
 */
public class JiBX_bindingSiteMiddleCenterBody_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "site-middle-center-body");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_33(null, (UnmarshallingContext) ictx);
        }
        SiteMiddleCenterBody intObj = (SiteMiddleCenterBody)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // parseToStartTag fails with JiBXException when a different element is next, so callers
        // normally test isPresent first.
        ctx.parseToStartTag(null, "site-middle-center-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_33(intObj, ctx);
        ctx.parsePastStartTag(null, "site-middle-center-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_35(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "site-middle-center-body");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        SiteMiddleCenterBody intObj = (SiteMiddleCenterBody)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // No child content may be written before closeStartContent, since the tag is still open
        // for attributes here; the adapter's attribute writes must come first.
        ctx.startTagAttributes(0, "site-middle-center-body");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_35(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_36(intObj, ctx);
        ctx.endTag(0, "site-middle-center-body");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        // Compared against the full class name; any other string, including the short name, gives
        // false.
        return mapping.equals("org.welvelix.portal.config.serialize.model.SiteMiddleCenterBody");
    }
}
