package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * Pojedyncza wartość obiektu.
 */

public class GuiLayoutLoaderElementProperty extends ElementAdapter {
    /**
     * Wartość
     */
    public String propertyValue;

    /**
     * Nazwa wartości
     */
    public String propertyName;

    /**
     * Tworzy element GUI o nazwie name.
     * @param name nazwa elementu
     */
    public GuiLayoutLoaderElementProperty(String name) {
        super(name);
        // Starts empty so that addValue can append pieces of text content.
        propertyValue = "";
    }

    /**
     * Dodaje wartość
     * @param s nowa wartość
     */
    public void addValue(String s) {
        // Text content arrives in chunks and is joined together. A value attribute replaces
        // whatever text has been gathered up to that point.
        propertyValue += s;
    }

    /**
     * Ustawia argumenty
     * @param attrib key
     * @param value wartość
     * @throws IllegalAttrib gdy nieznany
     */
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if(attrib.equals("name")) {
            propertyName = value;
        } else if (attrib.equals("value")) {
            propertyValue = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
