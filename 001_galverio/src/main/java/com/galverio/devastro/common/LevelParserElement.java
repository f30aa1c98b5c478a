/*
 * Holds one element tag of a level file: its numeric id, its actor class name and the property
 * tags nested in it, all filled by the XML parser through addAttrib and addChild.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class LevelParserElement extends ElementAdapter {
    public int id;
    public String className;
    public ArrayList<LevelParserElementProperty> properties;

    public LevelParserElement(String elemName) {
        super(elemName);
        properties = new ArrayList<LevelParserElementProperty>();
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("id")) {
            // A missing id attribute leaves 0; a non-numeric one throws NumberFormatException, an
            // IllegalArgumentException that LevelParser.parse catches by returning null.
            id = Integer.valueOf(value);
        }
        else if (attrib.equals("class")) {
            className = value;
        }
        else {
            throw new IllegalAttrib(attrib, value);
        }
    }

    public void addChild(Element child) throws IllegalChild {
        if (child instanceof LevelParserElementProperty) {
            properties.add((LevelParserElementProperty)child);
        }
        else {
            throw  new IllegalChild(child);
        }
    }
}
