package org.welvelix.portal.config.model;

import java.util.ArrayList;

/**
 * The labels of a node, one per language.
 */
public class I18NString extends ArrayList<Object> {

    private static final long serialVersionUID = 1L;

    public static I18NString create() {
        return new I18NString();
    }
}
