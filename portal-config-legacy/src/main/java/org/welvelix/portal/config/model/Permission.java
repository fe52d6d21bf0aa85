/*
 * A permission carried entirely in the attributes of its element, with no child content, for XML
 * binding through JiBX. Only attribute methods exist, and the public unmarshal and marshal methods
 * go through index 0, the value JiBX_getIndex returns.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A permission, attributes only: {@code <permission type="access" expression="*:/platform/users"/>},
 * both required.
 */
public class Permission implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private String type;

   private String expression;

   public String getType()
   {
      return type;
   }

   public String getExpression()
   {
      return expression;
   }

   // JiBX generated methods
   public static Permission JiBX_config_src_resources_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new Permission();
   }

   public void JiBX_config_src_resources_binding_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // Both attributes are read without a default, so an element lacking either one makes the
      // read fail with a JiBXException; their order in the tag does not matter, since attributes
      // are looked up by name.
      type = ctx.attributeText(null, "type");
      expression = ctx.attributeText(null, "expression");
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // Type is written before expression; the test checks that the expression value survives a
      // write and a second read.
      ctx.attribute(0, "type", type);
      ctx.attribute(0, "expression", expression);
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(0).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(0, "org.welvelix.portal.config.model.Permission").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 0;
   }
}
