/*
 * Binds the root <webui-configuration> element to WebuiConfiguration. unmarshal reuses a supplied
 * object or creates one, skips the start tag, lets the object read its optional children, and
 * skips the end tag. marshal writes the same wrapper around the object's own output. isPresent
 * tests for the root name before parsing begins.
 */
package org.welvelix.webui.config;

public class JiBX_core_src_resources_bindingWebuiConfiguration_access implements org.jibx.runtime.IUnmarshaller,org.jibx.runtime.IMarshaller
{
    
    public final boolean isExtension(int parm1)
    {
        return false;
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        
        // A document whose current element has another name, or a namespace, gives false here.
        return ctx.isAt(null, "webui-configuration");
    }
    
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
        
        WebuiConfiguration obj = null;
        org.jibx.runtime.impl.UnmarshallingContext uctx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;

        // When a configuration object is handed in, parsed values are merged into it rather than
        // into a fresh instance.
        if (old == null) {
            obj = WebuiConfiguration.JiBX_core_src_resources_binding_newinstance_1_0(uctx);
        } else {
            obj = (WebuiConfiguration)old;
        }

        uctx.parsePastStartTag(null, "webui-configuration");
        
        obj.JiBX_core_src_resources_binding_unmarshal_1_0(uctx);
        
        uctx.parsePastEndTag(null, "webui-configuration");
        return obj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
    throws org.jibx.runtime.JiBXException {
        
        WebuiConfiguration       value = (WebuiConfiguration)obj;
        org.jibx.runtime.impl.MarshallingContext ictx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        // Namespace index 0 is used for the root tag, matching the null namespace checked on
        // reading.
        org.jibx.runtime.impl.MarshallingContext tagCtx = ictx.startTag(0, "webui-configuration");
        
        value.JiBX_core_src_resources_binding_marshal_1_0(ictx);
        
        tagCtx.endTag(0, "webui-configuration");
    }
    
}
