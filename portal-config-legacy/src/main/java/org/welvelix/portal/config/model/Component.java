package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A part of a page or layout: a container, a body or a portlet. It carries an optional {@code id}
 * attribute (the name of the newer binding's component ids).
 */
public abstract class Component implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   protected String id;

   public String getId()
   {
      return id;
   }

   public void setId(String id)
   {
      this.id = id;
   }

   // JiBX generated methods
   public void JiBX_config_src_resources_binding_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      id = ctx.attributeText(null, "id", null);
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      if (id != null)
      {
         ctx.attribute(0, "id", id);
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(JiBX_getIndex()).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(JiBX_getIndex(), getClass().getName()).marshal(this, ctx);
   }
}
