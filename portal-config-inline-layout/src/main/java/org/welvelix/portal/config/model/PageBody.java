package org.welvelix.portal.config.model;

/**
 * The place of the page content in a layout.
 */
public class PageBody {
}
