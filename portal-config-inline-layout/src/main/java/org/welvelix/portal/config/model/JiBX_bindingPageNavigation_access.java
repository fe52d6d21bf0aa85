/*
 * Reads and writes PageNavigation as a "node-navigation" element, not as an element named after
 * the class. The tag handling is done here and the content is delegated to the shared adapter.
 * Unmarshalling supplies a new object when none is given and surrounds the adapter's content step
 * with start-tag and end-tag parsing. Marshalling writes the tag pair around the adapter's output
 * inside a namespace scope that is pushed first and popped last.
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
 * Maps PageNavigation to a "node-navigation" element that has child content only.
 */
public class JiBX_bindingPageNavigation_access implements IUnmarshaller, IMarshaller {
    /**
     * Tests for "node-navigation", so an element named "navigation" or "page-navigation" does not
     * match.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "node-navigation");
    }

    /**
     * A null obj makes the adapter create a fresh PageNavigation, and the returned object is what
     * callers must keep.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_33(null, (UnmarshallingContext) ictx);
        }
        PageNavigation intObj = (PageNavigation)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // The start tag must be consumed before the content call so that the adapter reads the
        // children, not the element itself.
        ctx.parsePastStartTag(null, "node-navigation");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_35(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "node-navigation");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        // Opens the namespace scope before any tag is written, and popNamespaces closes it after
        // the end tag.
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        PageNavigation intObj = (PageNavigation)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "node-navigation");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_36(intObj, ctx);
        ctx.endTag(0, "node-navigation");
        ictx.popNamespaces();
    }

    /**
     * Exact string match on the PageNavigation class name, and a null mapping throws
     * NullPointerException.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.PageNavigation");
    }
}
