/*
 * The settings of a site for XML binding through JiBX: required portal-name and locale elements,
 * then an optional skin. The name field is filled from the portal-name element, and the public
 * unmarshal and marshal methods go through index 9, the value JiBX_getIndex returns. The test
 * loads its binding factory through this class.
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
 * A site: portal-name and locale (required), then skin? (names as in the newer binding). The portal-config element carries no attributes.
 */
public class PortalConfig implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private String name;

   private String locale;

   private String skin;

   public String getName()
   {
      return name;
   }

   public String getLocale()
   {
      return locale;
   }

   public String getSkin()
   {
      return skin;
   }

   // JiBX generated methods
   public static PortalConfig JiBX_config_src_resources_binding_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new PortalConfig();
   }

   /**
    * Both attribute methods are empty: the element has no attributes to read or write.
    */
   public void JiBX_config_src_resources_binding_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException
   {
   }

   public void JiBX_config_src_resources_binding_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException
   {
   }

   public void JiBX_config_src_resources_binding_unmarshal_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // No default for portal-name or locale, so a missing one throws a JiBXException, which is
      // how the test's site with only a name is refused; elements are read in this order, so
      // locale must follow portal-name.
      name = ctx.parseElementText(null, "portal-name");
      locale = ctx.parseElementText(null, "locale");
      skin = ctx.parseElementText(null, "skin", null);
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshal_2_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      ctx.element(0, "portal-name", name);
      ctx.element(0, "locale", locale);
      // Skin is optional: absent reads as null, and a null skin is left out, so it stays absent
      // after a round trip.
      if (skin != null)
      {
         ctx.element(0, "skin", skin);
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(9).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(9, "org.welvelix.portal.config.model.PortalConfig").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 9;
   }
}
