/*
 * Holds one name/value pair from a "property" tag. addAttrib never assigns id, so it stays 0.
 * Missing attributes stay null, and unknown ones throw.
 */
package com.galverio.devastro;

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
            this.propertyName = value;
        } else if (attrib.equals("value")) {
            this.propertyValue = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

}
