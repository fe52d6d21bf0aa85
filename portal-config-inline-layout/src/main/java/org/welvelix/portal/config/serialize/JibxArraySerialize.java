/*
 * Converts permission arrays to and from one string in which the expressions are separated by ';'.
 */
package org.welvelix.portal.config.serialize;

import java.util.Arrays;

/**
 * Permissions as text: the expressions separated by ";".
 */
public class JibxArraySerialize {

    private JibxArraySerialize() {
    }

    public static String serializePermissions(String[] permissions) {
        return String.join(";", permissions);
    }

    /**
     * Each part is trimmed and empty parts are dropped, so " a ;; b " gives {"a", "b"} and an
     * empty string gives an empty array.
     */
    public static String[] deserializePermissions(String text) {
        return Arrays.stream(text.split(";")).map(String::trim).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }
}
