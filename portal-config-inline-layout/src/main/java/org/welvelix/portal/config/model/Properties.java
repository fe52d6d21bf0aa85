package org.welvelix.portal.config.model;

import java.util.LinkedHashMap;

/**
 * The properties of a site, by name, in document order.
 */
public class Properties extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;
}
