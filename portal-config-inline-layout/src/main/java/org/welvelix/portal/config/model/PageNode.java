/*
 * Holds one navigation node: its name, labels, icon, publication dates, visibility, page
 * reference, URI and child nodes. Most fields go through load/store pairs that return or assign
 * the field directly. The URI and the children use plain get/set methods instead. No method
 * validates values or relates one field to another. A node can hold further PageNode objects in
 * its children list, so nodes can form a tree.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;
import java.util.Date;
import org.welvelix.portal.mop.Visibility;

/**
 * A navigation node with its URI, labels, publication dates, visibility, page reference and child nodes.
 */
public class PageNode {

    /**
     * Null until stored. Nothing here checks its form or uniqueness among sibling nodes.
     */
    private String name;

    private I18NString labels;

    private String icon;

    /**
     * No check makes the start date precede the end date, and either date may be null.
     */
    private Date startPublicationDate;

    private Date endPublicationDate;

    private Visibility visibility;

    private String pageReference;
    public String JiBX_access_load_name_2_0() {
        return name;
    }

    public void JiBX_access_store_name_2_0(String name) {
        this.name = name;
    }

    public I18NString JiBX_access_load_labels_2_0() {
        return labels;
    }

    public void JiBX_access_store_labels_2_0(I18NString labels) {
        this.labels = labels;
    }

    public String JiBX_access_load_icon_2_0() {
        return icon;
    }

    public void JiBX_access_store_icon_2_0(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored Date object itself, not a copy. A caller that mutates it changes this
     * node's start date. Returns null when no date was stored.
     */
    public Date JiBX_access_load_startPublicationDate_2_0() {
        return startPublicationDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object also
     * show here.
     */
    public void JiBX_access_store_startPublicationDate_2_0(Date startPublicationDate) {
        this.startPublicationDate = startPublicationDate;
    }

    public Date JiBX_access_load_endPublicationDate_2_0() {
        return endPublicationDate;
    }

    public void JiBX_access_store_endPublicationDate_2_0(Date endPublicationDate) {
        this.endPublicationDate = endPublicationDate;
    }

    /**
     * Null when no visibility was stored. Nothing substitutes a default value.
     */
    public Visibility JiBX_access_load_visibility_2_0() {
        return visibility;
    }

    public void JiBX_access_store_visibility_2_0(Visibility visibility) {
        this.visibility = visibility;
    }

    public String JiBX_access_load_pageReference_2_0() {
        return pageReference;
    }

    public void JiBX_access_store_pageReference_2_0(String pageReference) {
        this.pageReference = pageReference;
    }
    /**
     * Unlike the fields above, the URI has a plain getter and setter. No link between the URI and
     * name is enforced.
     */
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Child nodes as a raw ArrayList, null until set. Nothing checks the element type.
     */
    private ArrayList nodes;

    public ArrayList getNodes() {
        return nodes;
    }

    public void setNodes(ArrayList nodes) {
        this.nodes = nodes;
    }
}
