package org.welvelix.portal.config.serialize;

/**
 * Text content without the white space around it.
 */
public class JibxStringSerialize {

    private JibxStringSerialize() {
    }

    public static String deserializeString(String text) {
        return text.trim();
    }
}
