/*
 * Reads and writes a NavigationFragment as a "fragment" element that has no attributes, and hands
 * all child content to the shared adapter. unmarshal creates an object when it is given null,
 * steps past the start tag, lets the adapter fill the object, then steps past the end tag. marshal
 * writes the start and end tags around the adapter's output, inside a namespace scope that it
 * pushes before and pops after.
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
 * Maps NavigationFragment to a "fragment" element that has child content only.
 */
public class JiBX_bindingNavigationFragment_access implements IUnmarshaller, IMarshaller {
    /**
     * True only when the next tag the parser sees is a "fragment" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "fragment");
    }

    /**
     * The adapter call may return a different object from the one passed in, so callers must use
     * the returned value, not the argument.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_36(null, (UnmarshallingContext) ictx);
        }
        NavigationFragment intObj = (NavigationFragment)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // The start tag is consumed first so that the adapter begins inside the element.
        // parsePastCurrentEndTag then throws a JiBXException unless the parser stops at the
        // matching "fragment" end tag.
        ctx.parsePastStartTag(null, "fragment");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_38(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "fragment");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        NavigationFragment intObj = (NavigationFragment)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Namespace index 0 writes the element without a namespace prefix. pushNamespaces and
        // popNamespaces must stay paired around these tags.
        ctx.startTag(0, "fragment");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_39(intObj, ctx);
        ctx.endTag(0, "fragment");
        ictx.popNamespaces();
    }

    /**
     * Matches only the exact class name string, and a null mapping throws NullPointerException.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.NavigationFragment");
    }
}
