package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * Layout widoku.
 */

public class GuiLayoutLoaderElementLayout extends ElementAdapter {
    /**
     * Sam layout
     */
    public GuiLayout layout;

    /**
     * Zbiór elementów do zaczytania z layout.
     */
    public ArrayList<GuiLayoutLoaderElementItem> items;

    /**
     * Zbiór wartości proprieties.
     */
    public ArrayList<GuiLayoutLoaderElementProperty> properties;

    /**
     * Nazwa layout
     */
    public String name;

    /**
     * Tworzy nowy layout
     * @param name nazwa layout
     */
    public GuiLayoutLoaderElementLayout(String name) {
        super(name);

        items = new ArrayList<GuiLayoutLoaderElementItem>();
        properties = new ArrayList<GuiLayoutLoaderElementProperty>();

        // This GuiLayout is never filled by the shown loader; loadLayouts builds its own layout
        // from items and properties.
        layout = new GuiLayout();
    }

    /**
     * Ustawia atrybuty
     * @param attrib key
     * @param value wartość
     */
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("name")) {
            this.name = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

    /**
     * Ustawia child typu items lub typu properties
     * @param elem element GUI
     * @throws XMLtp.IllegalChild gdy nieznane pochodzenie
     */
    public void addChild(Element elem) throws IllegalChild {
        // Only item and property children are accepted; any other child aborts parsing with
        // IllegalChild.
        if (elem instanceof GuiLayoutLoaderElementItem) {
            items.add((GuiLayoutLoaderElementItem) elem);
        } else if (elem instanceof GuiLayoutLoaderElementProperty) {
            properties.add((GuiLayoutLoaderElementProperty) elem);
        } else {
            throw new IllegalChild(elem);
        }
    }
}
