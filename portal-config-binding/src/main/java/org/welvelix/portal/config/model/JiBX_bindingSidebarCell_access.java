/*
 * Converts SidebarCell to and from a "sidebar-cell" element that has attributes as well as
 * content. Reading walks one element in three steps: stop on the start tag for
 * JiBX_binding_unmarshalAttr_1_11, move past it so JiBX_binding_unmarshal_1_12 can read the
 * children, then consume the end tag. Writing mirrors this with startTagAttributes,
 * JiBX_binding_marshalAttr_1_12, closeStartContent and JiBX_binding_marshal_1_12.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.SidebarCell;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingSidebarCell_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "sidebar-cell");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A fresh object is created only when obj is null; a passed-in SidebarCell is reused,
            // so fields it already holds are kept unless the helper steps overwrite them.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_11(null, (UnmarshallingContext) ictx);
        }
        SidebarCell intObj = (SidebarCell)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "sidebar-cell");
        // Each helper returns the object it filled, and that result replaces intObj, so later
        // steps work on the returned instance.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_11(intObj, ctx);
        ctx.parsePastStartTag(null, "sidebar-cell");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_12(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "sidebar-cell");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        SidebarCell intObj = (SidebarCell)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "sidebar-cell");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_12(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_12(intObj, ctx);
        ctx.endTag(0, "sidebar-cell");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.SidebarCell");
    }
}
