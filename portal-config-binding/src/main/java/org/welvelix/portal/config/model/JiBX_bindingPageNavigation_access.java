/*
 * Binds PageNavigation to an element named "node-navigation", so the XML name differs from the
 * class name, and the literal in isPresent, unmarshal and marshal must change together. New
 * instances come from JiBX_binding_newinstance_1_50. Content is read by
 * JiBX_binding_unmarshal_1_52 and written by JiBX_binding_marshal_1_53 of
 * JiBX_bindingMungeAdapter.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingPageNavigation_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "node-navigation");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_50(null, (UnmarshallingContext) ictx);
        }
        PageNavigation intObj = (PageNavigation)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "node-navigation");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_52(intObj, ctx);
        // Expects the parser to have reached the closing node-navigation tag once the content step
        // returns.
        ctx.parsePastCurrentEndTag(null, "node-navigation");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        PageNavigation intObj = (PageNavigation)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "node-navigation");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_53(intObj, ctx);
        ctx.endTag(0, "node-navigation");
        ictx.popNamespaces();
    }

    /**
     * Matches only the fully qualified PageNavigation class name, compared exactly and
     * case-sensitively; a null mapping throws NullPointerException.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.model.PageNavigation");
    }
}
