/*
 * Holds one "element" tag: its numeric id, its class name and its property children in document
 * order. Any other attribute or child type throws, which stops the parse.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class LevelParserElement extends ElementAdapter {
    public int id;
    public String className;

    public ArrayList<LevelParserElementProperty> properties = new ArrayList<LevelParserElementProperty>();

    public LevelParserElement(String elemName) {
        super(elemName);
    }

    public void addAttrib(String attrib, String value)
            throws IllegalAttrib {
        if (attrib.equals("id")) {
            // Integer.valueOf throws NumberFormatException on a non-numeric id; when there is no
            // id attribute, id stays 0.
            this.id = Integer.valueOf(value);
        } else if (attrib.equals("class")) {
            this.className = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

    /**
     * LevelLoader later turns these into a name-to-value map, where a repeated name keeps the last
     * value.
     */
    public void addChild(Element child) throws IllegalChild {
        if (child instanceof LevelParserElementProperty) {
            properties.add((LevelParserElementProperty) child);
        } else {
            throw new IllegalChild(child);
        }
    }
}
