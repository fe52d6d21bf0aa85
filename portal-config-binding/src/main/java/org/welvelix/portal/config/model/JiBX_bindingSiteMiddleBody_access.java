/*
 * Reads and writes a SiteMiddleBody as a site-middle-body element with attributes and nested
 * content. Unmarshalling obtains the target, pulls attributes while the start tag is still
 * current, then parses the children and the closing tag. Marshalling writes the opening tag,
 * attributes, the close of start content, children and the closing tag, handing attribute and
 * child work to JiBX_bindingMungeAdapter.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.SiteMiddleBody;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps SiteMiddleBody to a "site-middle-body" element that has attributes and child content.
 */
public class JiBX_bindingSiteMiddleBody_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "site-middle-body");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_30(null, (UnmarshallingContext) ictx);
        }
        SiteMiddleBody intObj = (SiteMiddleBody)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // The tag is positioned but not consumed, because the attribute call that follows can only
        // see attributes of the current start tag.
        ctx.parseToStartTag(null, "site-middle-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_30(intObj, ctx);
        ctx.parsePastStartTag(null, "site-middle-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_32(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "site-middle-body");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        // Every write of this element sits between this push and the pop after endTag, using the
        // namespace set of the named factory.
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        SiteMiddleBody intObj = (SiteMiddleBody)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "site-middle-body");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_32(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_33(intObj, ctx);
        ctx.endTag(0, "site-middle-body");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        // The name tested is the serialize.model class, which is where SiteMiddleBody is imported
        // from.
        return mapping.equals("org.welvelix.portal.config.serialize.model.SiteMiddleBody");
    }
}
