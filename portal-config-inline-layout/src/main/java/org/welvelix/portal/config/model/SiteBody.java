package org.welvelix.portal.config.model;

/**
 * The place of the site content in a layout.
 */
public class SiteBody {
}
