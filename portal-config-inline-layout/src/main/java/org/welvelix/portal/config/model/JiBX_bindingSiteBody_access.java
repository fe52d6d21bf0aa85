/*
 * Converts SiteBody objects to and from a "site-body" element that holds only child content. All
 * work on the object itself is delegated to the shared adapter. This class handles only the start
 * and end tags and, when writing, the namespace scope. Unmarshalling creates the object when none
 * is given, passes the start tag, lets the adapter fill it and passes the end tag. Marshalling
 * writes the same three steps in the same order.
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
 * Maps SiteBody to a "site-body" element that has child content only.
 */
public class JiBX_bindingSiteBody_access implements IUnmarshaller, IMarshaller {
    /**
     * True only if the next tag is a "site-body" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "site-body");
    }

    /**
     * The adapter may return a different object from obj, so the return value is authoritative.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_28(null, (UnmarshallingContext) ictx);
        }
        SiteBody intObj = (SiteBody)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "site-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_28(intObj, ctx);
        // Fails with a JiBXException unless the adapter left the parser at the closing "site-body"
        // tag.
        ctx.parsePastCurrentEndTag(null, "site-body");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        SiteBody intObj = (SiteBody)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // No attributes are written, so the start tag is complete as soon as it is written under
        // namespace index 0.
        ctx.startTag(0, "site-body");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_29(intObj, ctx);
        ctx.endTag(0, "site-body");
        ictx.popNamespaces();
    }

    /**
     * Exact class-name comparison, and a null mapping throws NullPointerException.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.SiteBody");
    }
}
