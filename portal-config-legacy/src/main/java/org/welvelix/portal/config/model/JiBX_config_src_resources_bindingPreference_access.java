package org.welvelix.portal.config.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes a Preference as a "preference" element with no attributes. Preference's own
 * methods handle the children.
 */
public class JiBX_config_src_resources_bindingPreference_access implements IUnmarshaller, IMarshaller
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
      // True only at a "preference" start tag in the null namespace.
      return ictx.isAt(null, "preference");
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
      // If an object is supplied, it is reused and returned. Otherwise a new one is created before
      // parsing.
      if (obj == null)
      {
         obj = Preference.JiBX_config_src_resources_binding_newinstance_1_0((UnmarshallingContext)ictx);
      }
      Preference preference = (Preference)obj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      // The start tag is consumed before the content is read, and the end tag after it. Reordering
      // these leaves the parser on the wrong event.
      ctx.parsePastStartTag(null, "preference");
      preference.JiBX_config_src_resources_binding_unmarshal_1_0(ctx);
      ctx.parsePastEndTag(null, "preference");
      return preference;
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
      Preference preference = (Preference)obj;
      MarshallingContext ctx = (MarshallingContext)ictx;
      // startTag closes the opening tag immediately, so this element is written without
      // attributes.
      ctx.startTag(0, "preference");
      preference.JiBX_config_src_resources_binding_marshal_1_0(ctx);
      ctx.endTag(0, "preference");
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
