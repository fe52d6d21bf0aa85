/*
 * The preferences of one portlet window for XML binding through JiBX: a required window-id element
 * followed by any number of preference elements. Each preference is read and written through the
 * handler at index 2, the index Preference returns, while this class is registered under index 3.
 * Read and write visit the elements in the same order, so a written document reads back to the
 * same window id and preference list.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The preferences of one portlet window: window-id (required), then preference* (names as in the newer binding).
 */
public class PortletPreferences implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private String windowId;

   private ArrayList<Preference> preferences = new ArrayList<Preference>();

   public String getWindowId()
   {
      return windowId;
   }

   public ArrayList<Preference> getPreferences()
   {
      return preferences;
   }

   // JiBX generated methods
   public static PortletPreferences JiBX_config_src_resources_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new PortletPreferences();
   }

   public void JiBX_config_src_resources_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // No default, so a document without window-id fails with a JiBXException before any
      // preference is read.
      windowId = ctx.parseElementText(null, "window-id");
      preferences = new ArrayList<Preference>();
      // Collects preference elements until the closing tag or another element; none at all gives
      // an empty list, not null.
      while (ctx.getUnmarshaller(2).isPresent(ctx))
      {
         preferences.add((Preference)ctx.getUnmarshaller(2).unmarshal(null, ctx));
      }
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      ctx.element(0, "window-id", windowId);
      for (Preference item : preferences)
      {
         ctx.getMarshaller(2, "org.welvelix.portal.config.model.Preference").marshal(item, ctx);
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(3).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(3, "org.welvelix.portal.config.model.PortletPreferences").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 3;
   }
}
