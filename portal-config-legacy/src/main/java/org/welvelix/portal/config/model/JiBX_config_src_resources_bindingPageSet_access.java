package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a PageSet as a "page-set" element without attributes. The content is delegated
 * to PageSet.
 */
public class JiBX_config_src_resources_bindingPageSet_access implements IUnmarshaller, IMarshaller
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
      // True only at a "page-set" start tag in the null namespace.
      return ictx.isAt(null, "page-set");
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
      // If an object is supplied, it is reused and returned. Otherwise a new instance is created
      // first.
      if (obj == null)
      {
         obj = PageSet.JiBX_config_src_resources_binding_newinstance_1_0((UnmarshallingContext)ictx);
      }
      PageSet pageSet = (PageSet)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The order is start tag, then content, then end tag. Any other order breaks the parser's
      // position.
      ctx.parsePastStartTag(null, "page-set");
      pageSet.JiBX_config_src_resources_binding_unmarshal_1_0(ctx);
      ctx.parsePastEndTag(null, "page-set");
      return pageSet;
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
      PageSet pageSet = (PageSet)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // startTag closes the opening tag at once, so no attributes can be added before the content.
      ctx.startTag(0, "page-set");
      pageSet.JiBX_config_src_resources_binding_marshal_1_0(ctx);
      ctx.endTag(0, "page-set");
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
