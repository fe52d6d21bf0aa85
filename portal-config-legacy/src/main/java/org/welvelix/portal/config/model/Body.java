package org.welvelix.portal.config.model;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The place of the page content in a layout: {@code <body id="..."/>}, attributes only.
 */
public class Body extends Component
{
   // JiBX generated methods
   public static Body JiBX_config_src_resources_binding_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new Body();
   }

   public void JiBX_config_src_resources_binding_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_unmarshalAttr_1_0(ctx);
   }

   public void JiBX_config_src_resources_binding_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_marshalAttr_1_0(ctx);
   }

   public int JiBX_getIndex()
   {
      return 5;
   }
}
