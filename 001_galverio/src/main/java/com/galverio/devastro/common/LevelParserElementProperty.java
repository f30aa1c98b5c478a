/*
 * Holds one name/value property tag of a level element; either field stays null when its attribute
 * is missing.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class LevelParserElementProperty extends ElementAdapter {
    public int id;
    public String propertyName;
    public String propertyValue;

    public LevelParserElementProperty(String elemName) {
        super(elemName);
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("name")) {
            propertyName = value;
        }
        else if (attrib.equals("value")) {
            propertyValue = value;
        }
        else {
            // Any attribute other than name and value aborts parsing.
            throw new IllegalAttrib(attrib, value);
        }
    }
}
