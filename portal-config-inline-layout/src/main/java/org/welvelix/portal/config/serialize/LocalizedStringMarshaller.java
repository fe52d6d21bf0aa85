/*
 * Reads and writes one label element as a LocalizedString, with the element text as the value and
 * an xml:lang attribute as the language. A missing lang reads as null, and a null language is
 * written with no attribute, so both cases survive a round trip.
 */
package org.welvelix.portal.config.serialize;

import org.welvelix.portal.config.model.LocalizedString;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps a LocalizedString to a "label" element: its text is the value, its optional xml:lang
 * attribute the language.
 */
public class LocalizedStringMarshaller implements IMarshaller, IUnmarshaller {

    /**
     * The namespace reserved for the xml prefix, in which lang is looked up when reading.
     */
    private static final String XML_URI = "http://www.w3.org/XML/1998/namespace";

    public boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "label");
    }

    public Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Stops on the start tag instead of moving past it, so the lang attribute can still be
        // read before the text.
        ctx.parseToStartTag(null, "label");
        String lang = ctx.attributeText(XML_URI, "lang", null);
        // parseElementText reads the text and moves past the end tag, leaving the context at
        // whatever follows the label.
        return new LocalizedString(ctx.parseElementText(null, "label"), lang);
    }

    public void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        LocalizedString label = (LocalizedString)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTagAttributes(0, "label");
        if (label.getLang() != null) {
            // Namespace index 1 here must name the same namespace as XML_URI does on reading, or
            // the language is lost on a round trip.
            ctx.attribute(1, "lang", label.getLang());
        }
        ctx.closeStartContent();
        ctx.content(label.getValue());
        ctx.endTag(0, "label");
    }

    public boolean isExtension(String mapping) {
        return false;
    }
}
