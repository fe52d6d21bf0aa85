/*
 * Reads and writes a BannerSection as one section-banner element. Parser and writer positioning is
 * done here, while the field work is done by JiBX_bindingMungeAdapter. On input the attributes are
 * read before the start tag is consumed, then the children, then the end tag, and output writes
 * them in the same order. The context is cast to its implementation class because the adapter
 * methods are called with that type.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.BannerSection;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps BannerSection to a "section-banner" element that has attributes and child content.
 */
public class JiBX_bindingBannerSection_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "section-banner");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_18(null, (UnmarshallingContext) ictx);
        }
        BannerSection intObj = (BannerSection)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "section-banner");
        // The adapter may return a different object than the one it was given, so its result
        // replaces intObj and is what the method returns.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_18(intObj, ctx);
        ctx.parsePastStartTag(null, "section-banner");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_20(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "section-banner");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        // Pushes this binding's namespace set for the element, and the popNamespaces call after
        // the end tag undoes it.
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        BannerSection intObj = (BannerSection)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "section-banner");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_20(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_21(intObj, ctx);
        ctx.endTag(0, "section-banner");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.BannerSection");
    }
}
