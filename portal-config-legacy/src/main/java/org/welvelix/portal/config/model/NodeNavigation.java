/*
 * Holds a navigation tree for XML binding through JiBX: an optional owner type and owner id, a
 * priority, then a list of PageNode trees. The _1_0 methods read and write the child elements in
 * that fixed order and pass each node element to the handler at index 8, the index PageNode
 * returns. The public unmarshal and marshal methods use index 11, the value JiBX_getIndex returns
 * here.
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
 * The navigation of a site: owner-type?, owner-id?, priority?, then node* (names as in the newer binding).
 */
public class NodeNavigation implements IUnmarshallable, IMarshallable
{
   public final static String JiBX_bindingList = "|org.welvelix.portal.config.model.JiBX_config_src_resources_bindingFactory|";

   private String ownerType;

   private String ownerId;

   private int priority;

   /**
    * Starts empty so a new instance can be written without a read; each read replaces it with a
    * fresh list instead of appending to it.
    */
   private ArrayList<PageNode> nodes = new ArrayList<PageNode>();

   public String getOwnerType()
   {
      return ownerType;
   }

   public String getOwnerId()
   {
      return ownerId;
   }

   public int getPriority()
   {
      return priority;
   }

   public ArrayList<PageNode> getNodes()
   {
      return nodes;
   }

   // JiBX generated methods
   public static NodeNavigation JiBX_config_src_resources_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new NodeNavigation();
   }

   public void JiBX_config_src_resources_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      ownerType = ctx.parseElementText(null, "owner-type", null);
      ownerId = ctx.parseElementText(null, "owner-id", null);
      // An absent priority element reads as 0, and the write below emits priority unconditionally,
      // so a document without one comes back from a round trip with a priority element of 0.
      priority = ctx.parseElementInt(null, "priority", 0);
      nodes = new ArrayList<PageNode>();
      // Loops while the next start tag is one the node handler accepts; the closing tag or any
      // other element ends the list, so zero nodes gives an empty list.
      while (ctx.getUnmarshaller(8).isPresent(ctx))
      {
         nodes.add((PageNode)ctx.getUnmarshaller(8).unmarshal(null, ctx));
      }
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      if (ownerType != null)
      {
         ctx.element(0, "owner-type", ownerType);
      }
      if (ownerId != null)
      {
         ctx.element(0, "owner-id", ownerId);
      }
      ctx.element(0, "priority", priority);
      for (PageNode item : nodes)
      {
         ctx.getMarshaller(8, "org.welvelix.portal.config.model.PageNode").marshal(item, ctx);
      }
      ctx.popObject();
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(11).unmarshal(this, ctx);
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException
   {
      ctx.getMarshaller(11, "org.welvelix.portal.config.model.NodeNavigation").marshal(this, ctx);
   }

   public int JiBX_getIndex()
   {
      return 11;
   }
}
