/*
 * Holds one placed portlet, which PortletApplicationMarshaller fills and reads through these
 * accessors.
 */
package org.welvelix.portal.config.serialize;

import java.util.ArrayList;

import org.welvelix.portal.application.Preference;

/**
 * A portlet placed in a layout: its application and portlet names and its preferences.
 */
public class PortletApplication {

    private String applicationRef;

    private String portletRef;

    /**
     * Created empty and never replaced, so getPreferences never returns null and callers add to
     * this same list; an element without preferences leaves it empty.
     */
    private ArrayList<Preference> preferences = new ArrayList<>();

    public String getApplicationRef() {
        return applicationRef;
    }

    public void setApplicationRef(String applicationRef) {
        this.applicationRef = applicationRef;
    }

    public String getPortletRef() {
        return portletRef;
    }

    public void setPortletRef(String portletRef) {
        this.portletRef = portletRef;
    }

    public ArrayList<Preference> getPreferences() {
        return preferences;
    }
}
