package com.galverio.devastro.common;

/**
 * Booleans of the XML attributes: toString writes "1" or "0"; valueOf reads those and also
 * "true"/"false", in any case.
 */
public class BooleanParser {
    public static boolean valueOf(String s) {
        // Throws on null. Any other text, such as "yes" or "2", reads as false.
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    public static String toString(boolean b) {
        return b ? "1" : "0";
    }
}
