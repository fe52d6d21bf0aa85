/*
 * Maps PageBody to and from a "page-body" element in no namespace. Parsing steps past the start
 * tag, lets JiBX_binding_unmarshal_1_44 fill the object from the child content, then consumes the
 * matching end tag. Writing mirrors this, with JiBX_binding_marshal_1_45 called between startTag
 * and endTag and no attributes written.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingPageBody_access implements IUnmarshaller, IMarshaller {
    /**
     * True when the parser sits on a page-body start tag; the null namespace argument means the
     * element must carry no namespace.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "page-body");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_44(null, (UnmarshallingContext) ictx);
        }
        PageBody intObj = (PageBody)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "page-body");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_44(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "page-body");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        // Switches the context to the namespace table of the named binding factory; popNamespaces
        // at the end restores the previous one, so the two calls must stay paired.
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        PageBody intObj = (PageBody)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "page-body");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_45(intObj, ctx);
        ctx.endTag(0, "page-body");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.PageBody");
    }
}
