/*
 * Reads and writes a FlexSection as a "section-flex" element. Its attributes (id, height,
 * cssClass, two flags, profiles) are handled by the *_1_13 and *_1_15 attribute methods. Its
 * content, an optional access-permissions element followed only by column children, is handled by
 * unmarshal_1_15 and marshal_1_16 of JiBX_bindingMungeAdapter. Containers find it by class name
 * when they scan their children.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.FlexSection;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps FlexSection to a "section-flex" element that has attributes and child content.
 */
public class JiBX_bindingFlexSection_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "section-flex");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A null target gets a new FlexSection. A passed-in section is reused, and its columns
            // are appended after any it already has.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_13(null, (UnmarshallingContext) ictx);
        }
        FlexSection intObj = (FlexSection)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "section-flex");
        // The two boolean attributes default to false when absent, so a section-flex tag with no
        // attributes yields two false flags and null strings.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_13(intObj, ctx);
        ctx.parsePastStartTag(null, "section-flex");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_15(intObj, ctx);
        // Reached after the column loop has stopped at the first child that is not a column
        // element.
        ctx.parsePastCurrentEndTag(null, "section-flex");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        FlexSection intObj = (FlexSection)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "section-flex");
        // Attributes must precede closeStartContent; the flags are written only when true.
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_15(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_16(intObj, ctx);
        ctx.endTag(0, "section-flex");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.FlexSection");
    }
}
