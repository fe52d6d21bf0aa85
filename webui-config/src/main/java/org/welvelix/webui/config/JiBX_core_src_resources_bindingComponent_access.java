package org.welvelix.webui.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding class to marshal/unmarshal instances of mapped class 
 * <code>org.welvelix.webui.config.Component</code>. Note that the marshalling and 
 * unmarshalling methods are mapped to standard marshaller/unmarshaller 
 * interfaces.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class JiBX_core_src_resources_bindingComponent_access implements IUnmarshaller, IMarshaller
{
    
    
    /**
     * Constructor.
     */
    public JiBX_core_src_resources_bindingComponent_access() {
        super();
    }

    /**
     * Check if present.
     *
     * @param uctx unmarshalling context
     * @throws JiBXException  on error
     * @return present flag
     */
    public final boolean isPresent(IUnmarshallingContext uctx) throws JiBXException {

        // Only tests the current element name and consumes nothing.
        return uctx.isAt(null, "ui-component-config");
    }

    /**
     * Unmarshal object.
     *
     * @param obj if not null, is object being unmarshalled into
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     * @return unmarshalled object
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext uctx) throws JiBXException {

        Component inst;
        
        // When obj is null a new Component is created. Otherwise the given instance is filled in
        // place.
        if (obj == null) {
            obj = Component.JiBX_core_src_resources_binding_newinstance_1_0(((UnmarshallingContext)uctx));
        }
        // parseToStartTag stops at the start tag without consuming it, so the attributes can be
        // read before parsePastStartTag moves into the content. Swapping the attribute read and
        // parsePastStartTag would leave the attributes behind.
        inst = (Component)obj;
        ((UnmarshallingContext)uctx).parseToStartTag(null, "ui-component-config");
        inst.JiBX_core_src_resources_binding_unmarshalAttr_1_0(((UnmarshallingContext)uctx));
        ((UnmarshallingContext)uctx).parsePastStartTag(null, "ui-component-config");
        inst.JiBX_core_src_resources_binding_unmarshal_1_0(((UnmarshallingContext)uctx));
        ((UnmarshallingContext)uctx).parsePastEndTag(null, "ui-component-config");
        return inst;
    }

    /**
     * Marshal object to output.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     * @throws JiBXException on error
     */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {

        Component inst;
        
        // Any object that is not a Component fails this cast with ClassCastException.
        inst = (Component)obj;
        MarshallingContext ict;
        // startTagAttributes leaves the start tag open so marshalAttr can add attributes.
        // closeStartContent must come before any child content, and its returned context writes
        // the end tag.
        ict = ((MarshallingContext)ictx).startTagAttributes(0, "ui-component-config");
        inst.JiBX_core_src_resources_binding_marshalAttr_1_0(((MarshallingContext)ictx));
        ict  = ict.closeStartContent();
        inst.JiBX_core_src_resources_binding_marshal_1_0(((MarshallingContext)ictx));
        ict.endTag(0, "ui-component-config");
    }

    /**
     * Check extension handling.
     *
     * @param cpi child body index
     * @return false always
     */
    public final boolean isExtension(int cpi) {

        // No child index of this mapping takes extension handling.
        return false;
    }
}
