package com.galverio.devastro;

/**
 * Element GUI - layouts + name + sprite
 */

public class GuiLayoutItem {
    /**
     * Nazwa
     */
    String name;

    /**
     * Pozycja
     */
    Point position;

    /**
     * Szerokość
     */
    float width;

    /**
     * Wysokość
     */
    float height;

    /**
     * 2-wymiarowa animacja
     */
    SpriteInstance spriteInstance;
}
