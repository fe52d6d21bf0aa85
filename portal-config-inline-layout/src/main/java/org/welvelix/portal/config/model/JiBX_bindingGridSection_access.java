/*
 * Reads and writes a GridSection as a "section-grid" element whose attributes hold id, column and
 * row counts, cssClass and profiles. Its content is an optional access-permissions element
 * followed only by cell children. The attribute and content halves are delegated to the *_1_10 and
 * *_1_12/_1_13 methods of JiBX_bindingMungeAdapter. Container readers reach it by class name.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.GridSection;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps GridSection to a "section-grid" element that has attributes and child content.
 */
public class JiBX_bindingGridSection_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "section-grid");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A null target gets a new GridSection. A passed-in section is reused, and its
            // existing cells stay ahead of the newly read ones.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_10(null, (UnmarshallingContext) ictx);
        }
        GridSection intObj = (GridSection)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "section-grid");
        // cols and rows default to 0 when the attributes are missing.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_10(intObj, ctx);
        ctx.parsePastStartTag(null, "section-grid");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_12(intObj, ctx);
        // Consumes the closing tag after the cell loop has stopped at the first non-cell child.
        ctx.parsePastCurrentEndTag(null, "section-grid");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        GridSection intObj = (GridSection)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "section-grid");
        // Counts equal to 0 are left off, matching the reader's default, so an unset count reads
        // back as 0.
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_12(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_13(intObj, ctx);
        ctx.endTag(0, "section-grid");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.GridSection");
    }
}
