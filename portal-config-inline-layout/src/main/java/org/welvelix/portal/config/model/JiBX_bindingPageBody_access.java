/*
 * Maps PageBody to and from a "page-body" element that carries only child content. The adapter
 * creates, fills and writes the object, and this class handles only the surrounding tags. Reading
 * must pass the start tag before the adapter runs and the end tag after it. Writing opens the tag,
 * lets the adapter write, then closes the tag, all within a namespace scope that is pushed first
 * and popped last.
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
 * Maps PageBody to a "page-body" element that has child content only.
 */
public class JiBX_bindingPageBody_access implements IUnmarshaller, IMarshaller {
    /**
     * True when the next tag is a "page-body" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "page-body");
    }

    /**
     * When obj is null, a new PageBody comes from the adapter's factory. Otherwise the given
     * object is reused and filled in place.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_27(null, (UnmarshallingContext) ictx);
        }
        PageBody intObj = (PageBody)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "page-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_27(intObj, ctx);
        // Fails with a JiBXException unless the parser now sits at the "page-body" end tag.
        ctx.parsePastCurrentEndTag(null, "page-body");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        PageBody intObj = (PageBody)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // startTag writes a complete start tag because this element has no attributes.
        ctx.startTag(0, "page-body");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_28(intObj, ctx);
        ctx.endTag(0, "page-body");
        ictx.popNamespaces();
    }

    /**
     * Only the exact PageBody class name matches, and null throws NullPointerException.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.PageBody");
    }
}
