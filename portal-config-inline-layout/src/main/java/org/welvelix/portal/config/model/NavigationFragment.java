package org.welvelix.portal.config.model;

import java.util.ArrayList;

/**
 * A part of a navigation: the nodes added under the node at the parent URI.
 */
public class NavigationFragment {

    private String parentURI;
    public String JiBX_access_load_parentURI_2_0() {
        return parentURI;
    }

    public void JiBX_access_store_parentURI_2_0(String parentURI) {
        this.parentURI = parentURI;
    }
    private ArrayList nodes;

    public ArrayList getNodes() {
        return nodes;
    }

    public void setNodes(ArrayList nodes) {
        this.nodes = nodes;
    }
}
