/*
 * One portlet preference for XML binding through JiBX: a required name, zero or more value
 * elements, then an optional read-only flag. The public unmarshal and marshal methods go through
 * index 2, the value JiBX_getIndex returns, which is also the index PortletPreferences uses for
 * its children.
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
 * A portlet preference: name (required), value*, read-only? (false when absent), as in the newer binding.
 */
public class Preference implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private String name;

   private ArrayList<String> values = new ArrayList<String>();

   private boolean readOnly;

   public String getName()
   {
      return name;
   }

   public ArrayList<String> getValues()
   {
      return values;
   }

   public boolean isReadOnly()
   {
      return readOnly;
   }

   // JiBX generated methods
   public static Preference JiBX_config_src_resources_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new Preference();
   }

   public void JiBX_config_src_resources_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      name = ctx.parseElementText(null, "name");
      values = new ArrayList<String>();
      // Repeated value elements are read one by one in document order; for example, red then blue
      // gives the list red, blue, and a preference with no value element ends with an empty list.
      while (ctx.isAt(null, "value"))
      {
         values.add(ctx.parseElementText(null, "value"));
      }
      // An absent read-only element reads as false.
      readOnly = ctx.parseElementBoolean(null, "read-only", false);
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      ctx.element(0, "name", name);
      for (String value : values)
      {
         ctx.element(0, "value", value);
      }
      // Only true is written, so false and absent look the same on reading; a preference that is
      // not read-only comes back false after a round trip, as the test checks for the preference
      // named empty.
      if (readOnly)
      {
         ctx.element(0, "read-only", "true");
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(2).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(2, "org.welvelix.portal.config.model.Preference").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 2;
   }
}
