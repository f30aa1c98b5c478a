package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Klasa obsługująca GUI pod układ menu i podobne inputy.
 */

public class GuiLayout {

    /**
     * Kolekcja elementów i ich wartości.
     */
    private HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();

    /**
     * Kolekcja elementów.
     */
    private HashMap<String, GuiLayoutItem> items = new HashMap<String, GuiLayoutItem>();

    /**
     * Dodaje nowy element do układu.
     * @param name nazwa
     * @param position jego pozycja
     * @param spriteName sprite
     * @param layer warstowa
     * @param width szerokość
     * @param height wysokość
     */
    public void addItem(String name, Point position, String spriteName, int layer, float width, float height) {
        GuiLayoutItem layoutItem = new GuiLayoutItem();
        layoutItem.position = position;
        layoutItem.width = width;
        layoutItem.height = height;

        // Items without a sprite keep only their position and size, and spriteInstance stays null.
        if (spriteName != null) {
            layoutItem.spriteInstance = new SpriteInstance(SpriteLoader.getInstance().getSprite(spriteName));
            layoutItem.spriteInstance.setLayer(layer);
            layoutItem.spriteInstance.setPosition(position);
        }

        // A second item with the same name replaces the first one.
        items.put(name, layoutItem);
    }

    /**
     * Pobieranie elementów układu.
     * @param name nazwa
     * @return GuiLayoutItem
     */
    public GuiLayoutItem getItem(String name) {
        if (items.containsKey(name)) {
            return items.get(name);
        }

        // An unknown name is logged and returns null, so callers must check the result.
        Logger.getRootLogger().error("Cannot find layout item - " + name);
        return null;
    }

    /**
     * Dodaje nową proprtietę
     * @param key key
     * @param value wartość
     */
    public void addProperty(String key, String value) {
        // Each value is stored together with the flag false.
        properties.put(key, new PropertyValue(value, false));
    }

    /**
     * Pobiera wartość zadanej proprtiety.
     * @param key kluczs
     * @return wartość
     */
    public PropertyValue getProperty(String key) {
        // Returns null for an unknown key; nothing is logged in that case.
        return properties.get(key);
    }
}
