package org.welvelix.portal.mop.page;

import java.util.Objects;

import org.welvelix.portal.mop.SiteKey;

/**
 * A page of a site, by name. Its text form, as page references write it, is
 * {@code <site type>::<site name>::<page name>}.
 */
public class PageKey {

    private final SiteKey site;

    private final String name;

    public PageKey(SiteKey site, String name) {
        this.site = site;
        this.name = name;
    }

    /** The key of a page reference, null for a malformed one. */
    public static PageKey parse(String reference) {
        String[] parts = reference == null ? new String[0] : reference.split("::");
        return parts.length == 3 ? new PageKey(new SiteKey(parts[0], parts[1]), parts[2]) : null;
    }

    public String format() {
        return site + "::" + name;
    }

    public SiteKey getSite() {
        return site;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageKey && site.equals(((PageKey) o).site) && name.equals(((PageKey) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(site, name);
    }

    @Override
    public String toString() {
        return format();
    }
}
