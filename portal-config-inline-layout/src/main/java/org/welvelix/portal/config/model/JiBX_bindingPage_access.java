/*
 * Maps Page to a "page" element that has both attributes and child content, so reading and writing
 * each take two adapter steps. On reading, the parser stops at the start tag so the adapter can
 * read its attributes, then moves into the content for the second adapter call, and finally passes
 * the end tag. On writing, the start tag is left open for the attributes, closed, and followed by
 * the content and the end tag, all inside a pushed namespace scope.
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
 * Maps Page to a "page" element that has attributes and child content.
 */
public class JiBX_bindingPage_access implements IUnmarshaller, IMarshaller {
    /**
     * True when the next tag is a "page" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "page");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // Supplies a new Page when none is given. Later steps may return a different object,
            // and callers must use the result.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_19(null, (UnmarshallingContext) ictx);
        }
        Page intObj = (Page)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // parseToStartTag stops on the start tag without passing it, so the attribute step can
        // still read the tag's attributes. The order attributes, then parsePastStartTag, then
        // content cannot be swapped.
        ctx.parseToStartTag(null, "page");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_19(intObj, ctx);
        ctx.parsePastStartTag(null, "page");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_21(intObj, ctx);
        // Throws a JiBXException unless the content step left the parser at the closing "page"
        // tag.
        ctx.parsePastCurrentEndTag(null, "page");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        Page intObj = (Page)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Leaves the start tag open so that attributes can be added. Every attribute must be
        // written before closeStartContent ends the tag and the child content starts.
        ctx.startTagAttributes(0, "page");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_21(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_22(intObj, ctx);
        ctx.endTag(0, "page");
        ictx.popNamespaces();
    }

    /**
     * Matches only the exact Page class name, and null throws NullPointerException.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.Page");
    }
}
