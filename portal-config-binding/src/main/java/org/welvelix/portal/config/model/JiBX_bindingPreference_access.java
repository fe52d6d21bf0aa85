/*
 * Binds Preference, a class from the serialize.model package, to a "preference" element with no
 * namespace or attributes, although this binding class lives in config.model. Reading and writing
 * the content is delegated to JiBX_binding_unmarshal_1_3 and JiBX_binding_marshal_1_4, and fresh
 * objects come from JiBX_binding_newinstance_1_1.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.Preference;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingPreference_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "preference");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1(null, (UnmarshallingContext) ictx);
        }
        Preference intObj = (Preference)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parsePastStartTag(null, "preference");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_3(intObj, ctx);
        ctx.parsePastCurrentEndTag(null, "preference");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        // The factory name here is the config.model binding factory that the other element
        // bindings in this package also push, even though Preference is in another package.
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        Preference intObj = (Preference)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "preference");
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_4(intObj, ctx);
        ctx.endTag(0, "preference");
        ictx.popNamespaces();
    }

    /**
     * The mapping name compared here must be the serialize.model name of Preference, since that is
     * the class this binding reads and writes.
     */
    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.Preference");
    }
}
