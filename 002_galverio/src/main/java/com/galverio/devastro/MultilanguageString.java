/*
 * Stores a display text with an optional dictionary key, packs both into one string joined by a
 * delimiter, and unpacks that string again, translating through Dictionary when a key is present.
 */
package com.galverio.devastro;

public class MultilanguageString {
    private static String PACK_DELIMITER = "$$$";

    public String key;
    public String text;

    public void set(String text, boolean ignoreMissingTranslation) {
        String unpacked[] = unpack(text, ignoreMissingTranslation);

        key = unpacked[0];
        this.text = unpacked[1];
    }

    public void set(MultilanguageString multilanguageString) {
        key = multilanguageString.key;
        text = multilanguageString.text;
    }

    public String pack() {
        if (key != null) {
            return key + PACK_DELIMITER + text;
        }
        // In case of null key no translation happened in previous set()
        else {
            return text;
        }
    }

    /**
     * Returns a two-element array holding the key, then the text. With no delimiter the key stays
     * null and the whole input is the text. With a key, the text comes from Dictionary when the
     * key is known or missing translations are ignored; otherwise it is whatever follows the
     * delimiter. Example: "greet$$$Hi" with an unknown key gives {"greet", "Hi"}.
     */
    public static String[] unpack(String text, boolean ignoreMissingTranslation) {
        int index = text.indexOf(PACK_DELIMITER);
        String unpacked[] = new String[2];

        if (index == -1) {
            unpacked[1] = text;
        }
        else {
            unpacked[0] = text.substring(0, index);
            if (ignoreMissingTranslation || Dictionary.contains(unpacked[0])) {
                unpacked[1] = Dictionary.translate(unpacked[0]);
            }
            else {
                unpacked[1] = text.substring(index + PACK_DELIMITER.length());
            }
        }

        return unpacked;
    }
}
