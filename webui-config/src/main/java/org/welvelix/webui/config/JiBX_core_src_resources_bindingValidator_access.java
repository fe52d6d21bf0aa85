/*
 * Handles a <validator> element for Validator objects with the same three-step pattern as the
 * other access classes. Reading consumes the start tag, delegates the body to Validator, then
 * consumes the end tag. Writing wraps Validator's own content output in an opening and closing
 * tag.
 */
package org.welvelix.webui.config;

public class JiBX_core_src_resources_bindingValidator_access implements org.jibx.runtime.IUnmarshaller,org.jibx.runtime.IMarshaller
{
    
    public final boolean isExtension(int parm1)
    {
        return false;
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        
        // Checks only the element name at the current position, so a caller can make <validator>
        // optional without a parse failure.
        return ctx.isAt(null, "validator");
    }
    
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
        
        Validator obj = null;
        org.jibx.runtime.impl.UnmarshallingContext uctx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;

        // Passing a non-null old object reuses it, so fields not set by the body keep their
        // earlier values.
        if (old == null) {
            obj = Validator.JiBX_core_src_resources_binding_newinstance_1_0(uctx);
        } else {
            obj = (Validator)old;
        }

        uctx.parsePastStartTag(null, "validator");
        
        obj.JiBX_core_src_resources_binding_unmarshal_1_0(uctx);
        
        // Throws if the body left the parser anywhere but the closing </validator>.
        uctx.parsePastEndTag(null, "validator");
        return obj;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
    throws org.jibx.runtime.JiBXException {
        
        Validator       value = (Validator)obj;
        org.jibx.runtime.impl.MarshallingContext ictx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        org.jibx.runtime.impl.MarshallingContext tagCtx = ictx.startTag(0, "validator");
        
        value.JiBX_core_src_resources_binding_marshal_1_0(ictx);
        
        tagCtx.endTag(0, "validator");
    }
    
}
