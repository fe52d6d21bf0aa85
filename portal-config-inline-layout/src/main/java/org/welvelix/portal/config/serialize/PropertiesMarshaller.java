/*
 * Converts a Properties map to and from a properties element of entry children, each with the name
 * in a key attribute and the value as its text. Entries are read and written in the map's
 * iteration order, which for this LinkedHashMap is the order of first insertion.
 */
package org.welvelix.portal.config.serialize;

import java.util.Map;

import org.welvelix.portal.config.model.Properties;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps Properties to a "properties" element holding one {@code <entry key="name">value</entry>}
 * per property.
 */
public class PropertiesMarshaller implements IMarshaller, IUnmarshaller {

    public boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "properties");
    }

    public Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // A supplied map is filled in place and keeps what it already holds.
        Properties properties = obj == null ? new Properties() : (Properties)obj;
        ctx.parsePastStartTag(null, "properties");
        // Stops at the first child that is not an entry; an empty properties element gives an
        // empty map.
        while (ctx.isAt(null, "entry")) {
            ctx.parseToStartTag(null, "entry");
            String key = ctx.attributeText(null, "key");
            // A repeated key replaces the value but keeps its first position: a=1, b=2, a=3 reads
            // as {a=3, b=2} and is written back as a, then b.
            properties.put(key, ctx.parseElementText(null, "entry"));
        }
        ctx.parsePastCurrentEndTag(null, "properties");
        return properties;
    }

    public void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "properties");
        for (Map.Entry<String, String> entry : ((Properties)obj).entrySet()) {
            // The key attribute has to be added before closeStartContent ends the start tag.
            ctx.startTagAttributes(0, "entry").attribute(0, "key", entry.getKey()).closeStartContent();
            ctx.content(entry.getValue());
            ctx.endTag(0, "entry");
        }
        ctx.endTag(0, "properties");
    }

    public boolean isExtension(String mapping) {
        return false;
    }
}
