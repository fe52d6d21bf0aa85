package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a Portlet as a "portlet" element that has both attributes and child content.
 */
public class JiBX_config_src_resources_bindingPortlet_access implements IUnmarshaller, IMarshaller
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
      return ictx.isAt(null, "portlet");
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
      // If an object is supplied, it is filled in place and returned. Otherwise a new instance is
      // created.
      if (obj == null)
      {
         obj = Portlet.JiBX_config_src_resources_binding_newinstance_2_0((UnmarshallingContext)ictx);
      }
      Portlet portlet = (Portlet)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The parser stays on the start tag so the attributes can be read. Only then does it move
      // past the tag to the content.
      ctx.parseToStartTag(null, "portlet");
      portlet.JiBX_config_src_resources_binding_unmarshalAttr_2_0(ctx);
      ctx.parsePastStartTag(null, "portlet");
      portlet.JiBX_config_src_resources_binding_unmarshal_2_0(ctx);
      ctx.parsePastEndTag(null, "portlet");
      return portlet;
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
      Portlet portlet = (Portlet)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // The opening tag is kept open so the attributes can be written into it.
      ctx.startTagAttributes(0, "portlet");
      portlet.JiBX_config_src_resources_binding_marshalAttr_2_0(ctx);
      // The opening tag must be closed before the children are written. No attribute can follow
      // this point.
      ctx.closeStartContent();
      portlet.JiBX_config_src_resources_binding_marshal_2_0(ctx);
      ctx.endTag(0, "portlet");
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
