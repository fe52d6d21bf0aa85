package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a PortletPreferences as a "portlet-preferences" element with no attributes.
 * PortletPreferences handles the content itself.
 */
public class JiBX_config_src_resources_bindingPortletPreferences_access implements IUnmarshaller, IMarshaller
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
      // True only when the parser is at a "portlet-preferences" start tag in the null namespace.
      return ictx.isAt(null, "portlet-preferences");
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
      // If an object is supplied, its fields are filled and it is returned. Otherwise a new
      // instance is created first.
      if (obj == null)
      {
         obj = PortletPreferences.JiBX_config_src_resources_binding_newinstance_1_0((UnmarshallingContext)ictx);
      }
      PortletPreferences portletPreferences = (PortletPreferences)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The start tag must be consumed before the content is read, and the end tag after it.
      // Otherwise the parser is out of step with the element.
      ctx.parsePastStartTag(null, "portlet-preferences");
      portletPreferences.JiBX_config_src_resources_binding_unmarshal_1_0(ctx);
      ctx.parsePastEndTag(null, "portlet-preferences");
      return portletPreferences;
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
      PortletPreferences portletPreferences = (PortletPreferences)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // startTag closes the opening tag at once, so this element never carries attributes.
      ctx.startTag(0, "portlet-preferences");
      portletPreferences.JiBX_config_src_resources_binding_marshal_1_0(ctx);
      ctx.endTag(0, "portlet-preferences");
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
