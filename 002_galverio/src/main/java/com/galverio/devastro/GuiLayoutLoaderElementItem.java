package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * Pojedyńczy element GUI layout.
 */

public class GuiLayoutLoaderElementItem extends ElementAdapter {
    /**
     * Nazwa elementu
     */
    public String name;

    /**
     * Pozycja
     */
    public Point position;

    /**
     * Szerokość
     */
    public float width;

    /**
     * Wysokość
     */
    public float height;

    /**
     * Nazwa obrazka pliku
     */
    public String spriteName;

    /**
     * Warstwa na której pojawia się element.
     */
    public int layer;

    /**
     * Buduje nowy pojedycny element GUI.
     * @param name nazwa elementu
     */
    public GuiLayoutLoaderElementItem(String name) {
        super(name);

        // Position defaults to (0, 0) and layer to 0 when the attributes are left out.
        position = new Point(0, 0);
        layer = 0;
    }

    /**
     * Ustawia atrybuty
     * @param key key elementu
     * @param value wartość
     */
    public void addAttrib(String key, String value) throws IllegalAttrib {
        if (key.equals("name")) {
            name = value;
        } else if (key.equals("sprite")) {
            spriteName = value;
        } else if (key.equals("x")) {
            // Numbers are parsed with Float.valueOf, so malformed text throws
            // NumberFormatException, which loadLayouts does not catch.
            position.x = Float.valueOf(value);
        } else if (key.equals("y")) {
            position.y = Float.valueOf(value);
        } else if (key.equals("width")) {
            width = Float.valueOf(value);
        } else if (key.equals("height")) {
            height = Float.valueOf(value);
        } else if (key.equals("layer")) {
            layer = Integer.valueOf(value);
        } else {
            // Unknown attributes reject the whole element rather than being ignored.
            throw new IllegalAttrib(key, value);
        }
    }
}
