/*
 * Reads and writes a Param as a <param> element with no namespace. unmarshal steps past the start
 * tag, lets the Param fill itself from the element's content, then steps past the end tag; marshal
 * opens the tag, has the Param write its content, then closes it. isPresent lets a caller test for
 * the element before committing to unmarshal.
 */
package org.welvelix.webui.config;

public class JiBX_core_src_resources_bindingParam_access implements org.jibx.runtime.IUnmarshaller,org.jibx.runtime.IMarshaller
{
    
    public final boolean isExtension(int parm1)
    {
        // Returns false whatever index is passed; the argument is never read.
        return false;
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        
        return ctx.isAt(null, "param");
    }
    
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
        
        Param obj = null;
        org.jibx.runtime.impl.UnmarshallingContext uctx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;

        // An existing Param from the caller is refilled in place; only when none is given does
        // Param's static factory supply a new one.
        if (old == null) {
            obj = Param.JiBX_core_src_resources_binding_newinstance_1_0(uctx);
        } else {
            obj = (Param)old;
        }

        // The start tag must be consumed before Param reads its children, and the end tag only
        // after, or the parser is left at the wrong position.
        uctx.parsePastStartTag(null, "param");
        
        obj.JiBX_core_src_resources_binding_unmarshal_1_0(uctx);
        
        uctx.parsePastEndTag(null, "param");
        return obj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
    throws org.jibx.runtime.JiBXException {
        
        Param       value = (Param)obj;
        org.jibx.runtime.impl.MarshallingContext ictx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        // startTag hands back the context that must close this same element.
        org.jibx.runtime.impl.MarshallingContext tagCtx = ictx.startTag(0, "param");
        
        value.JiBX_core_src_resources_binding_marshal_1_0(ictx);
        
        tagCtx.endTag(0, "param");
    }
    
}
