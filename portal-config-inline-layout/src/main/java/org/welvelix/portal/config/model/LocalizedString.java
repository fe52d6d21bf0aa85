package org.welvelix.portal.config.model;

/**
 * A text in one language; the language is null for the default text.
 */
public class LocalizedString {

    private String value;

    private String lang;

    public LocalizedString(String value, String lang) {
        this.value = value;
        this.lang = lang;
    }

    public String getValue() {
        return value;
    }

    public String getLang() {
        return lang;
    }
}
