package com.galverio.devastro;

/**
 * Klasa FONTÓW w grze
 */
public class GuiFont {
    /**
     * Czcionka - mała czarna
     */
    public static String SMALL_BLACK = "LetterOMaticBlack";

    /**
     * Czcionka - mała biała
     */
    public static String SMALL_WHITE = "LetterOMaticWhite";
}
