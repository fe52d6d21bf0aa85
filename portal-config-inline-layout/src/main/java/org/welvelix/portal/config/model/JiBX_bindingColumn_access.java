/*
 * Reads and writes one Column as a "column" element. The column element carries attributes and a
 * mixed child list. Both halves are delegated to JiBX_bindingMungeAdapter: attributes through the
 * *_1_7 and *_1_9 attribute methods, and content through unmarshal_1_9 and marshal_1_10. Other
 * readers, such as the flex section child loop, reach it by class name through the context.
 */
package org.welvelix.portal.config.model;

import org.welvelix.portal.config.serialize.model.Column;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps Column to a "column" element that has attributes and child content.
 */
public class JiBX_bindingColumn_access implements IUnmarshaller, IMarshaller {
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "column");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            // A null target gets a new Column. A Column that is passed in is reused, so its
            // children list is appended to.
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_7(null, (UnmarshallingContext) ictx);
        }
        Column intObj = (Column)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag(null, "column");
        // col-span, id, cssClass and profiles are read while the parser is still on the start tag.
        // Moving this call after parsePastStartTag would leave no attributes to read.
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_7(intObj, ctx);
        ctx.parsePastStartTag(null, "column");
        intObj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_9(intObj, ctx);
        // Runs only after the content reader has stopped at the first child that is neither a
        // portlet application nor a container.
        ctx.parsePastCurrentEndTag(null, "column");
        return intObj;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
            throws JiBXException {
        ictx.pushNamespaces("org.welvelix.portal.config.model.JiBX_bindingFactory");
        Column intObj = (Column)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Attributes must be written before closeStartContent closes the start tag, and children
        // only after it.
        ctx.startTagAttributes(0, "column");
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_9(intObj, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_10(intObj, ctx);
        ctx.endTag(0, "column");
        ictx.popNamespaces();
    }

    public final boolean isExtension(String mapping) {
        return mapping.equals("org.welvelix.portal.config.serialize.model.Column");
    }
}
