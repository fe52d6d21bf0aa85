/*
 * Converts Page.PageSet objects to and from a "page-set" element that has no attributes. On
 * reading, a null target is replaced by a fresh instance from the adapter. The start tag is
 * passed, the adapter fills the object, and the end tag is passed last. On writing, the adapter's
 * content goes between the start and end tags, inside a pushed namespace scope that is popped at
 * the end.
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
 * Maps Page.PageSet to a "page-set" element that has child content only.
 */
public class JiBX_bindingPage$PageSet_access implements IUnmarshaller, IMarshaller {
    /**
     * Reports whether the parser is at a "page-set" start tag. It says nothing about the content
     * inside.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "page-set");
    }

    /**
     * Returns whatever object the adapter hands back, which may not be the object passed in.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_30(null, (UnmarshallingContext) ictx);
        }
        Page.PageSet intObj = (Page.PageSet)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "page-set");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_32(intObj, ctx);
        // Throws a JiBXException if the content left the parser somewhere other than the closing
        // "page-set" tag.
        ctx.parsePastCurrentEndTag(null, "page-set");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        Page.PageSet intObj = (Page.PageSet)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Index 0 selects the empty namespace, so the tag is written without a prefix.
        ctx.startTag(0, "page-set");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_33(intObj, ctx);
        ctx.endTag(0, "page-set");
        ictx.popNamespaces();
    }

    /**
     * Uses the binary name with '$', which is the same string PageSet.JiBX_getName returns.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.Page$PageSet");
    }
}
