/*
 * Converts a PortletApplication to and from one portlet-application element that holds
 * application-ref, then portlet-ref, then any number of preference elements. Preferences are
 * handed to the unmarshaller and marshaller that the context holds under the Preference class
 * name, so their format comes from the binding rather than from this class.
 */
package org.welvelix.portal.config.serialize;

import org.welvelix.portal.application.Preference;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Maps a PortletApplication to a "portlet-application" element: application-ref and portlet-ref,
 * then its preference elements.
 */
public class PortletApplicationMarshaller implements IMarshaller, IUnmarshaller {

    private static final String PREFERENCE = "org.welvelix.portal.application.Preference";

    public boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "portlet-application");
    }

    public Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // A supplied object is filled in place: the preferences it already holds are kept, and the
        // ones read here are appended after them.
        PortletApplication application = obj == null ? new PortletApplication() : (PortletApplication)obj;
        ctx.parsePastStartTag(null, "portlet-application");
        // The two refs are read in a fixed order, so this reader expects application-ref before
        // portlet-ref.
        application.setApplicationRef(ctx.parseElementText(null, "application-ref"));
        application.setPortletRef(ctx.parseElementText(null, "portlet-ref"));
        // Loops while the next element is a preference, and the first other element or the end tag
        // stops it; two preference elements give a list of two in document order.
        while (ctx.getUnmarshaller(PREFERENCE).isPresent(ctx)) {
            application.getPreferences().add((Preference)ctx.getUnmarshaller(PREFERENCE).unmarshal(null, ctx));
        }
        ctx.parsePastCurrentEndTag(null, "portlet-application");
        return application;
    }

    public void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        PortletApplication application = (PortletApplication)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.startTag(0, "portlet-application");
        ctx.element(0, "application-ref", application.getApplicationRef());
        ctx.element(0, "portlet-ref", application.getPortletRef());
        // Written in list order, so reading the result back gives the same order.
        for (Preference preference : application.getPreferences()) {
            ctx.getMarshaller(PREFERENCE).marshal(preference, ctx);
        }
        ctx.endTag(0, "portlet-application");
    }

    public boolean isExtension(String mapping) {
        return false;
    }
}
