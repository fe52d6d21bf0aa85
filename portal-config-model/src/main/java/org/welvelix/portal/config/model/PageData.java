package org.welvelix.portal.config.model;

import java.util.List;

import org.welvelix.portal.mop.page.PageKey;

/**
 * What is stored of a page's layout: the page and its children, as the page held them when built.
 */
public class PageData {

    private final PageKey key;

    private final List<ModelObject> children;

    public PageData(PageKey key, List<ModelObject> children) {
        this.key = key;
        this.children = children;
    }

    public PageKey getKey() {
        return key;
    }

    public List<ModelObject> getChildren() {
        return children;
    }
}
