/*
 * A set of pages for XML binding through JiBX: the element content is only a sequence of page
 * elements. Reading collects each page through the handler at index 7, the index Page returns, and
 * writing emits the list in order through the same index; the set itself is registered under index
 * 10, as JiBX_getIndex shows.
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
 * A set of pages: {@code <page-set><page>...</page>...</page-set>}.
 */
public class PageSet implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private ArrayList<Page> pages = new ArrayList<Page>();

   public ArrayList<Page> getPages()
   {
      return pages;
   }

   // JiBX generated methods
   public static PageSet JiBX_config_src_resources_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new PageSet();
   }

   public void JiBX_config_src_resources_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // Replaced on each read; an element with no page children yields an empty list.
      pages = new ArrayList<Page>();
      // The loop ends at the closing tag or at any element the page handler does not accept.
      while (ctx.getUnmarshaller(7).isPresent(ctx))
      {
         pages.add((Page)ctx.getUnmarshaller(7).unmarshal(null, ctx));
      }
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      for (Page item : pages)
      {
         ctx.getMarshaller(7, "org.welvelix.portal.config.model.Page").marshal(item, ctx);
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(10).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(10, "org.welvelix.portal.config.model.PageSet").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 10;
   }
}
