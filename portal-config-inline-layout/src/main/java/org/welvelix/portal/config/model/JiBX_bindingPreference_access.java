/*
 * Maps Preference, a class from the application package rather than this model package, to a
 * "preference" element that has child content only. The adapter builds and fills the object and
 * writes its children, while this class handles the start and end tags. Reading and writing follow
 * the same order: pass or write the start tag, delegate the content, then pass or write the end
 * tag. The write side runs inside a pushed and popped namespace scope.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.application.Preference;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps Preference to a "preference" element that has child content only.
 */
public class JiBX_bindingPreference_access implements IUnmarshaller, IMarshaller {
    /**
     * Checks only that the next tag is a "preference" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "preference");
    }

    /**
     * A null obj is replaced by a Preference from the adapter's factory. The object the adapter
     * returns is what callers get back.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1(null, (UnmarshallingContext) ictx);
        }
        Preference intObj = (Preference)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "preference");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_3(intObj, ctx);
        // Throws a JiBXException unless the parser is at the "preference" end tag once the content
        // has been read.
        ctx.parsePastCurrentEndTag(null, "preference");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        Preference intObj = (Preference)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Index 0 writes the element with no namespace prefix.
        ctx.startTag(0, "preference");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_4(intObj, ctx);
        ctx.endTag(0, "preference");
        ictx.popNamespaces();
    }

    /**
     * Compares against the application-package class name, not a name in this model package.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.application.Preference");
    }
}
