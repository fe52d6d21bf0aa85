package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a NodeNavigation as a "node-navigation" element with no attributes.
 * NodeNavigation's own methods handle everything inside the element.
 */
public class JiBX_config_src_resources_bindingNodeNavigation_access implements IUnmarshaller, IMarshaller
{

   /**
    * Check element presence.
    *
    * @param ictx unmarshalling context
    * @return element is present flag
    * @throws JiBXException on error
    */
   public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException
   {
      // True only when the parser is at a "node-navigation" start tag in the null namespace.
      return ictx.isAt(null, "node-navigation");
   }

   /**
    * Unmarshal element.
    *
    * @param obj unmarshalled object (or <code>null</code>)
    * @param ictx unmarshalling context
    * @return unmarshalled object
    * @throws JiBXException on error
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException
   {
      // If an object is supplied, its fields are filled in place and that same object is returned.
      // Otherwise a new instance is created first.
      if (obj == null)
      {
         obj = NodeNavigation.JiBX_config_src_resources_binding_newinstance_1_0((UnmarshallingContext)ictx);
      }
      NodeNavigation nodeNavigation = (NodeNavigation)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The start tag must be consumed before the content is read, and the end tag after it.
      // Changing this order leaves the parser on the wrong event.
      ctx.parsePastStartTag(null, "node-navigation");
      nodeNavigation.JiBX_config_src_resources_binding_unmarshal_1_0(ctx);
      ctx.parsePastEndTag(null, "node-navigation");
      return nodeNavigation;
   }

   /**
    * Marshal element.
    *
    * @param obj object to be marshalled
    * @param ictx marshalling context
    * @throws JiBXException on error
    */
   public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException
   {
      NodeNavigation nodeNavigation = (NodeNavigation)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // Index 0 selects the first namespace in the factory's list. The same name must be given to
      // endTag so the tags match.
      ctx.startTag(0, "node-navigation");
      nodeNavigation.JiBX_config_src_resources_binding_marshal_1_0(ctx);
      ctx.endTag(0, "node-navigation");
   }

   /**
    * Check extension usage.
    *
    * @param index extension index
    * @return <code>true</code> if extension used, <code>false</code> if not
    */
   public final boolean isExtension(int index)
   {
      return false;
   }
}
