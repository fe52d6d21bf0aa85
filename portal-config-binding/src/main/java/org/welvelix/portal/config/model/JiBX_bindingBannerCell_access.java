/*
 * Converts between a BannerCell object and one banner-cell element by moving the JiBX parser or
 * writer and leaving the field values to static methods of JiBX_bindingMungeAdapter. Reading and
 * writing follow the same order: start tag, attributes, child content, end tag. The runtime calls
 * isPresent to test the current position before it calls unmarshal.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.BannerCell;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps BannerCell to a "banner-cell" element that has attributes and child content.
 */
public class JiBX_bindingBannerCell_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "banner-cell");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        // A caller may pass in an existing BannerCell to fill, and only a null argument makes the
        // adapter create one.
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_10(null, (UnmarshallingContext) ictx);
        }
        BannerCell intObj = (BannerCell)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Positions on the start tag without consuming it, so its attributes can still be read in
        // the next step.
        ctx.parseToStartTag(null, "banner-cell");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_10(intObj, ctx);
        ctx.parsePastStartTag(null, "banner-cell");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_11(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "banner-cell");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        BannerCell intObj = (BannerCell)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Leaves the start tag open for the adapter's attributes until closeStartContent ends it.
        ctx.startTagAttributes(0, "banner-cell");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_11(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_11(intObj, ctx);
        ctx.endTag(0, "banner-cell");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.BannerCell");
    }
}
