/*
 * Reads and writes a ModelStyle as a "style" element that carries no attributes, only optional
 * child elements for margins, radii, borders, backgrounds and text settings. The content work is
 * delegated to unmarshal_1_0 and marshal_1_0. Cells, containers and pages call it by class name
 * for their optional style child.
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
 * Maps ModelStyle to a "style" element that has child content only.
 */
public class JiBX_bindingModelStyle_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "style");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A null target gets a new ModelStyle. Parents pass their current style, so it is
            // refilled in place.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext) ictx);
        }
        ModelStyle intObj = (ModelStyle)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // With no attributes to read, the parser moves straight past the start tag without
        // stopping at it through parseToStartTag.
        ctx.parsePastStartTag(null, "style");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_0(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "style");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        ModelStyle intObj = (ModelStyle)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // startTag closes the start tag at once, because there are no attributes to add before the
        // content.
        ctx.startTag(0, "style");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_0(intObj, ctx);
        ctx.endTag(0, "style");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.ModelStyle");
    }
}
