/*
 * Holds a legacy layout container and reads and writes it through JiBX hooks: the attribute
 * methods handle id, through Component, and template, while the content methods handle name, title
 * and the child components. On reading, children are matched against the unmarshallers listed in
 * CHILDREN until none of them is present; on writing, each child marshals itself. A null template,
 * name or title is left out when writing and reads back as null.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A container of portlets, bodies and containers. Attributes: id and template, both optional; content:
 * name?, title?, then the children in document order (names as in the newer binding).
 */
public class Container extends Component
{
   /** The indexes of portlet, body and container in the binding factory. */
   private static final int[] CHILDREN = { 4, 5, 6 };

   protected String template;

   protected String name;

   protected String title;

   /**
    * Starts empty, but the content reader replaces it with a new list on each read.
    */
   protected ArrayList<Component> children = new ArrayList<Component>();

   public String getTemplate()
   {
      return template;
   }

   public String getName()
   {
      return name;
   }

   public String getTitle()
   {
      return title;
   }

   /**
    * Returns the live list, so changes made through it are what gets written.
    */
   public ArrayList<Component> getChildren()
   {
      return children;
   }

   // JiBX generated methods
   public static Container JiBX_config_src_resources_binding_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      return new Container();
   }

   public void JiBX_config_src_resources_binding_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      // Reads id first through Component, then template; a missing attribute leaves its field
      // null.
      JiBX_config_src_resources_binding_unmarshalAttr_1_0(ctx);
      template = ctx.attributeText(null, "template", null);
   }

   public void JiBX_config_src_resources_binding_unmarshal_2_0(UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      name = ctx.parseElementText(null, "name", null);
      title = ctx.parseElementText(null, "title", null);
      // A new list means that reading into a reused Container discards the children it held
      // before.
      children = new ArrayList<Component>();
      Component child;
      // Each pass tries the CHILDREN unmarshallers in order and takes the first one that is
      // present; the loop ends on a pass that finds none, so three child elements in a row take
      // three adding passes and one empty pass.
      do
      {
         child = null;
         for (int index : CHILDREN)
         {
            if (ctx.getUnmarshaller(index).isPresent(ctx))
            {
               child = (Component)ctx.getUnmarshaller(index).unmarshal(null, ctx);
               children.add(child);
               break;
            }
         }
      }
      while (child != null);
      // Pops the object pushed at the start of this method, which keeps the context's object stack
      // balanced.
      ctx.popObject();
   }

   public void JiBX_config_src_resources_binding_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException
   {
      JiBX_config_src_resources_binding_marshalAttr_1_0(ctx);
      if (template != null)
      {
         ctx.attribute(0, "template", template);
      }
   }

   public void JiBX_config_src_resources_binding_marshal_2_0(MarshallingContext ctx) throws JiBXException
   {
      ctx.pushObject(this);
      if (name != null)
      {
         ctx.element(0, "name", name);
      }
      if (title != null)
      {
         ctx.element(0, "title", title);
      }
      for (Component child : children)
      {
         // Each child picks its own marshaller through its JiBX_getIndex and its class name.
         child.marshal(ctx);
      }
      ctx.popObject();
   }

   public int JiBX_getIndex()
   {
      // Matches the last entry of CHILDREN, so a nested container is read by the same unmarshaller
      // as this one.
      return 6;
   }
}
