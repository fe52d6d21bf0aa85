package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a Permission as a "permission" element. All of its data is in attributes.
 */
public class JiBX_config_src_resources_bindingPermission_access implements IUnmarshaller, IMarshaller
{

   /**
    * Check element presence.
    *
    * @param ictx unmarshalling context
    * @return element is present flag
    * @throws JiBXException on error
    */
   public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException
   {
      return ictx.isAt(null, "permission");
   }

   /**
    * Unmarshal element.
    *
    * @param obj unmarshalled object (or <code>null</code>)
    * @param ictx unmarshalling context
    * @return unmarshalled object
    * @throws JiBXException on error
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
   {
      // If an object is supplied, it is reused and returned. Otherwise a new one is created.
      if (obj == null)
      {
         obj = Permission.JiBX_config_src_resources_binding_newinstance_1_0((UnmarshallingContext)ictx);
      }
      Permission permission = (Permission)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The parser stays on the start tag so its attributes can be read. Nothing is read between
      // the start and end tags.
      ctx.parseToStartTag(null, "permission");
      permission.JiBX_config_src_resources_binding_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "permission");
      ctx.parsePastEndTag(null, "permission");
      return permission;
   }

   /**
    * Marshal element.
    *
    * @param obj object to be marshalled
    * @param ictx marshalling context
    * @throws JiBXException on error
    */
   public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
   {
      Permission permission = (Permission)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // The opening tag stays open while the attributes are written.
      ctx.startTagAttributes(0, "permission");
      permission.JiBX_config_src_resources_binding_marshalAttr_1_0(ctx);
      // The tag is written as an empty element. For that reason, no endTag call follows.
      ctx.closeStartEmpty();
   }

   /**
    * Check extension usage.
    *
    * @param index extension index
    * @return <code>true</code> if extension used, <code>false</code> if not
    */
   public final boolean isExtension(int index)
   {
      return false;
   }
}
