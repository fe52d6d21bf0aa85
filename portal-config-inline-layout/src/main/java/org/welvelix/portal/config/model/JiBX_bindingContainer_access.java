/*
 * Reads and writes a Container as a "container" element with attributes and a mixed child list. It
 * hands off to the *_1_16 and *_1_18/_1_19 methods of JiBX_bindingMungeAdapter. The PortalConfig
 * reader and writer reuse those same methods for the "portal-layout" element without going through
 * this class, so changes to Container's attribute or content handling affect both elements.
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
 * Maps Container to a "container" element that has attributes and child content.
 */
public class JiBX_bindingContainer_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "container");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A null target gets a new Container. An existing one is reused and has its children
            // list appended to.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_16(null, (UnmarshallingContext) ictx);
        }
        Container intObj = (Container)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "container");
        // Reads id, template, width, height, cssClass and profiles while the parser is on the
        // start tag. A missing template attribute gets the default template path.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_16(intObj, ctx);
        ctx.parsePastStartTag(null, "container");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_18(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "container");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        Container intObj = (Container)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "container");
        // Attributes go out before closeStartContent. The content writer then emits the child
        // elements in the fixed order the reader expects.
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_18(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_19(intObj, ctx);
        ctx.endTag(0, "container");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        // Matches only this exact fully qualified class name; a subclass name or a short name
        // gives false.
        return mapping.equals("org.welvelix.portal.config.model.Container");
    }
}
