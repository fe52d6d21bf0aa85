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
 * <code>org.welvelix.webui.config.Application</code>. Note that the marshalling and 
 * unmarshalling methods are mapped to standard marshaller/unmarshaller 
 * interfaces.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class JiBX_core_src_resources_bindingApplication_access implements IUnmarshaller, IMarshaller
{
    
    
    /**
     * Constructor.
     */
    public JiBX_core_src_resources_bindingApplication_access() {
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

        // Only tests the name of the current element and consumes nothing, so collection loops can
        // call it repeatedly.
        return uctx.isAt(null, "application");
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

        Application inst;
        
        // When obj is null a new Application is created. Otherwise the given instance is filled in
        // place and returned.
        if (obj == null) {
            obj = Application.JiBX_core_src_resources_binding_newinstance_1_0(((UnmarshallingContext)uctx));
        }
        // The start tag is consumed before the child content is read, and the end tag after it. No
        // attributes are read for this element.
        inst = (Application)obj;
        ((UnmarshallingContext)uctx).parsePastStartTag(null, "application");
        inst.JiBX_core_src_resources_binding_unmarshal_1_0(((UnmarshallingContext)uctx));
        ((UnmarshallingContext)uctx).parsePastEndTag(null, "application");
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

        Application inst;
        
        // Any object that is not an Application fails this cast with ClassCastException.
        inst = (Application)obj;
        MarshallingContext ict;
        // startTag writes a start tag with no attributes, and the children go between it and
        // endTag. Index 0 is the first entry of the factory's uris table.
        ict = ((MarshallingContext)ictx).startTag(0, "application");
        inst.JiBX_core_src_resources_binding_marshal_1_0(((MarshallingContext)ictx));
        ict.endTag(0, "application");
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
