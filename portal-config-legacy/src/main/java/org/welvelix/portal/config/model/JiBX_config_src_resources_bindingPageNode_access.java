package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a PageNode as a "node" element with no attributes. PageNode's own methods
 * handle the children.
 */
public class JiBX_config_src_resources_bindingPageNode_access implements IUnmarshaller, IMarshaller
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
      // The element name here is "node", not "page-node". It must match the factory's global name
      // at the same index.
      return ictx.isAt(null, "node");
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
      // If an object is supplied, it is filled and returned as is. Otherwise a new one is created
      // before parsing.
      if (obj == null)
      {
         obj = PageNode.JiBX_config_src_resources_binding_newinstance_1_0((UnmarshallingContext)ictx);
      }
      PageNode pageNode = (PageNode)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The content is read only after the start tag is consumed, and the end tag is consumed
      // last.
      ctx.parsePastStartTag(null, "node");
      pageNode.JiBX_config_src_resources_binding_unmarshal_1_0(ctx);
      ctx.parsePastEndTag(null, "node");
      return pageNode;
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
      PageNode pageNode = (PageNode)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // Nothing is written between startTag and the content, so this element never carries
      // attributes.
      ctx.startTag(0, "node");
      pageNode.JiBX_config_src_resources_binding_marshal_1_0(ctx);
      ctx.endTag(0, "node");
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
