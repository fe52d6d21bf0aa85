/*
 * One node of a navigation tree for XML binding through JiBX: a required name, an optional label
 * and page reference, then any number of child nodes. Children are read and written through the
 * handler at index 8, which is this class's own index, so the same code recurses for nested nodes
 * to any depth. A node element is handled the same way whether it sits under a NodeNavigation or
 * under another node.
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
 * A navigation node: name (required), label?, page-reference?, then its child node* (names as in the newer binding).
 */
public class PageNode implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private String name;

   private String label;

   private String pageReference;

   private ArrayList<PageNode> nodes = new ArrayList<PageNode>();

   public String getName()
   {
      return name;
   }

   public String getLabel()
   {
      return label;
   }

   public String getPageReference()
   {
      return pageReference;
   }

   public ArrayList<PageNode> getNodes()
   {
      return nodes;
   }

   // JiBX generated methods
   public static PageNode JiBX_config_src_resources_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new PageNode();
   }

   public void JiBX_config_src_resources_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      // No default is given, so a node without a name element makes the read fail with a
      // JiBXException.
      name = ctx.parseElementText(null, "name");
      label = ctx.parseElementText(null, "label", null);
      pageReference = ctx.parseElementText(null, "page-reference", null);
      // A fresh list per read keeps nodes from an earlier read of the same object out; a leaf ends
      // with an empty list, not null.
      nodes = new ArrayList<PageNode>();
      while (ctx.getUnmarshaller(8).isPresent(ctx))
      {
         nodes.add((PageNode)ctx.getUnmarshaller(8).unmarshal(null, ctx));
      }
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      ctx.element(0, "name", name);
      if (label != null)
      {
         ctx.element(0, "label", label);
      }
      if (pageReference != null)
      {
         ctx.element(0, "page-reference", pageReference);
      }
      // Children are written in list order, each as a full node element, so sibling order survives
      // a round trip.
      for (PageNode item : nodes)
      {
         ctx.getMarshaller(8, "org.welvelix.portal.config.model.PageNode").marshal(item, ctx);
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(8).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(8, "org.welvelix.portal.config.model.PageNode").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 8;
   }
}
