package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a Page as a "page" element. The element carries both attributes and child
 * content.
 */
public class JiBX_config_src_resources_bindingPage_access implements IUnmarshaller, IMarshaller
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
      return ictx.isAt(null, "page");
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
      // If an object is supplied, it is filled in place and returned. Otherwise a new instance is
      // created first.
      if (obj == null)
      {
         obj = Page.JiBX_config_src_resources_binding_newinstance_3_0((UnmarshallingContext)ictx);
      }
      Page page = (Page)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The parser stops on the start tag without consuming it, so the attributes can be read.
      // Only then does it move past the start tag to the content.
      ctx.parseToStartTag(null, "page");
      page.JiBX_config_src_resources_binding_unmarshalAttr_3_0(ctx);
      ctx.parsePastStartTag(null, "page");
      page.JiBX_config_src_resources_binding_unmarshal_3_0(ctx);
      ctx.parsePastEndTag(null, "page");
      return page;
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
      Page page = (Page)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // startTagAttributes keeps the opening tag open so the attributes can be written.
      ctx.startTagAttributes(0, "page");
      page.JiBX_config_src_resources_binding_marshalAttr_3_0(ctx);
      // The opening tag must be closed before the child content is written. After this point, no
      // more attributes can be added.
      ctx.closeStartContent();
      page.JiBX_config_src_resources_binding_marshal_3_0(ctx);
      ctx.endTag(0, "page");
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
