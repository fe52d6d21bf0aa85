package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a PortalConfig as a "portal-config" element with both attributes and child
 * content.
 */
public class JiBX_config_src_resources_bindingPortalConfig_access implements IUnmarshaller, IMarshaller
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
      return ictx.isAt(null, "portal-config");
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
      // created first.
      if (obj == null)
      {
         obj = PortalConfig.JiBX_config_src_resources_binding_newinstance_2_0((UnmarshallingContext)ictx);
      }
      PortalConfig portalConfig = (PortalConfig)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The parser positions on the start tag without consuming it. The attributes are read first,
      // then the parser moves past the tag to the content, and the end tag is consumed last.
      ctx.parseToStartTag(null, "portal-config");
      portalConfig.JiBX_config_src_resources_binding_unmarshalAttr_2_0(ctx);
      ctx.parsePastStartTag(null, "portal-config");
      portalConfig.JiBX_config_src_resources_binding_unmarshal_2_0(ctx);
      ctx.parsePastEndTag(null, "portal-config");
      return portalConfig;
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
      PortalConfig portalConfig = (PortalConfig)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // The opening tag is left open for the attributes. It is then closed with closeStartContent
      // before the children are written.
      ctx.startTagAttributes(0, "portal-config");
      portalConfig.JiBX_config_src_resources_binding_marshalAttr_2_0(ctx);
      ctx.closeStartContent();
      portalConfig.JiBX_config_src_resources_binding_marshal_2_0(ctx);
      // The end tag is written through the context returned by closeStartContent, with the same
      // name as the opening tag.
      ctx.endTag(0, "portal-config");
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
