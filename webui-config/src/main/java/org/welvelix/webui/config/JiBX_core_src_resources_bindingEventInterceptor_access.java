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
 * <code>org.welvelix.webui.config.EventInterceptor</code>. Note that the marshalling and 
 * unmarshalling methods are mapped to standard marshaller/unmarshaller 
 * interfaces.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class JiBX_core_src_resources_bindingEventInterceptor_access implements IUnmarshaller, IMarshaller
{
    
    
    /**
     * Constructor.
     */
    public JiBX_core_src_resources_bindingEventInterceptor_access() {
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

        // Only tests the current element name and consumes nothing, so repeated calls are
        // harmless.
        return uctx.isAt(null, "event-interceptor");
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

        EventInterceptor inst;
        
        // When obj is null a new EventInterceptor is created. Otherwise the given instance is
        // filled in place.
        if (obj == null) {
            obj = EventInterceptor.JiBX_core_src_resources_binding_newinstance_1_0(((UnmarshallingContext)uctx));
        }
        // The start tag is consumed before the children are read and the end tag after them. No
        // attributes are read.
        inst = (EventInterceptor)obj;
        ((UnmarshallingContext)uctx).parsePastStartTag(null, "event-interceptor");
        inst.JiBX_core_src_resources_binding_unmarshal_1_0(((UnmarshallingContext)uctx));
        ((UnmarshallingContext)uctx).parsePastEndTag(null, "event-interceptor");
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

        EventInterceptor inst;
        
        // Any object that is not an EventInterceptor fails this cast with ClassCastException.
        inst = (EventInterceptor)obj;
        MarshallingContext ict;
        // Start tag without attributes. Index 0 refers to the first entry of the factory's uris
        // table.
        ict = ((MarshallingContext)ictx).startTag(0, "event-interceptor");
        inst.JiBX_core_src_resources_binding_marshal_1_0(((MarshallingContext)ictx));
        ict.endTag(0, "event-interceptor");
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
