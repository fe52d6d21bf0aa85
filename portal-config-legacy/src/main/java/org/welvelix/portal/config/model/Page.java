/*
 * A page for XML binding: a Container whose element content begins with optional owner-type and
 * owner-id elements, followed by the ordinary container content. Attributes are left entirely to
 * the Container methods, and PageSet looks pages up under index 7, the value JiBX_getIndex
 * returns.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A page: a container whose content starts with its owner-type? and owner-id? (names as in the
 * newer binding), then the content of a container.
 */
public class Page extends Container
{
   private String ownerType;

   private String ownerId;

   public String getOwnerType()
   {
      return ownerType;
   }

   public String getOwnerId()
   {
      return ownerId;
   }

   // JiBX generated methods
   public static Page JiBX_config_src_resources_binding_newinstance_3_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new Page();
   }

   public void JiBX_config_src_resources_binding_unmarshalAttr_3_0(UnmarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_unmarshalAttr_2_0(ctx);
   }

   public void JiBX_config_src_resources_binding_unmarshal_3_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // Both owner fields read as null when absent; they must come before the container content,
      // because parsing is sequential and the container read starts right after them.
      ownerType = ctx.parseElementText(null, "owner-type", null);
      ownerId = ctx.parseElementText(null, "owner-id", null);
      JiBX_config_src_resources_binding_unmarshal_2_0(ctx);
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshalAttr_3_0(MarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_marshalAttr_2_0(ctx);
   }

   public void JiBX_config_src_resources_binding_marshal_3_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // Null owner fields are left out, so an absent owner-id is still null after a round trip, as
      // the pages test checks.
      if (ownerType != null)
      {
         ctx.element(0, "owner-type", ownerType);
      }
      if (ownerId != null)
      {
         ctx.element(0, "owner-id", ownerId);
      }
      JiBX_config_src_resources_binding_marshal_2_0(ctx);
      ctx.popObject();
   }

   public int JiBX_getIndex()
   {
      return 7;
   }
}
