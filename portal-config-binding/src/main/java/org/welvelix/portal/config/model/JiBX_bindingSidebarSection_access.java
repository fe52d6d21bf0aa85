/*
 * Binds SidebarSection to an element named "section-sidebar", which reverses the word order of the
 * class name, so the literal in isPresent, unmarshal and marshal must match exactly. Like the
 * sidebar-cell binding, it splits the element into attributes and child content. Reading uses
 * JiBX_binding_unmarshalAttr_1_21 and JiBX_binding_unmarshal_1_23, and writing uses
 * JiBX_binding_marshalAttr_1_23 and JiBX_binding_marshal_1_24.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.SidebarSection;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingSidebarSection_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "section-sidebar");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_21(null, (UnmarshallingContext) ictx);
        }
        SidebarSection intObj = (SidebarSection)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Stopping on, not past, the start tag keeps its attributes readable for the attribute
        // step; a different element here makes the parse throw JiBXException.
        ctx.parseToStartTag(null, "section-sidebar");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_21(intObj, ctx);
        ctx.parsePastStartTag(null, "section-sidebar");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_23(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "section-sidebar");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        SidebarSection intObj = (SidebarSection)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // startTagAttributes leaves the tag open so attributes can be appended, and
        // closeStartContent must close it before any child content is written.
        ctx.startTagAttributes(0, "section-sidebar");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_23(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_24(intObj, ctx);
        ctx.endTag(0, "section-sidebar");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.SidebarSection");
    }
}
