/*
 * A portlet window for XML binding through JiBX: a Component whose attributes, such as the id the
 * test reads, are handled by the Component methods, followed by required application-ref and
 * portlet-ref elements and an optional title. Its handler is found under index 4, the value
 * JiBX_getIndex returns.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A portlet window: the id attribute, then application-ref and portlet-ref (required) and title?
 * (names as in the newer binding).
 */
public class Portlet extends Component
{
   private String applicationRef;

   private String portletRef;

   private String title;

   public String getApplicationRef()
   {
      return applicationRef;
   }

   public String getPortletRef()
   {
      return portletRef;
   }

   public String getTitle()
   {
      return title;
   }

   // JiBX generated methods
   public static Portlet JiBX_config_src_resources_binding_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new Portlet();
   }

   public void JiBX_config_src_resources_binding_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_unmarshalAttr_1_0(ctx);
   }

   public void JiBX_config_src_resources_binding_unmarshal_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // Application-ref and portlet-ref have no default, so a portlet missing either fails to read
      // with a JiBXException; they must appear in this order, with title after them.
      applicationRef = ctx.parseElementText(null, "application-ref");
      portletRef = ctx.parseElementText(null, "portlet-ref");
      title = ctx.parseElementText(null, "title", null);
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_marshalAttr_1_0(ctx);
   }

   public void JiBX_config_src_resources_binding_marshal_2_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      ctx.element(0, "application-ref", applicationRef);
      ctx.element(0, "portlet-ref", portletRef);
      // A null title is left out of the output, so it reads back as null.
      if (title != null)
      {
         ctx.element(0, "title", title);
      }
      ctx.popObject();
   }

   public int JiBX_getIndex()
   {
      return 4;
   }
}
