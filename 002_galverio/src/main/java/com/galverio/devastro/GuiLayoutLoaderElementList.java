package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * Element layoutlist.
 */

public class GuiLayoutLoaderElementList extends ElementAdapter {
    /**
     * Zbiór elementów.
     */
    public ArrayList<GuiLayoutLoaderElementLayout> layouts;

    /**
     * Nowe layouts
     * @param name nazwa elementu
     */
    public GuiLayoutLoaderElementList(String name) {
        super(name);
        layouts = new ArrayList<GuiLayoutLoaderElementLayout>();
    }

    /**
     * Dodaje nowe layout.
     * @param elem element
     * @throws XMLtp.IllegalChild gdy nieznany element
     */
    public void addChild(Element elem) throws IllegalChild {
        // Only layout children are accepted; anything else aborts parsing.
        if (elem instanceof GuiLayoutLoaderElementLayout) {
            layouts.add((GuiLayoutLoaderElementLayout)elem);
        } else {
            throw new IllegalChild(elem);
        }
    }
}
