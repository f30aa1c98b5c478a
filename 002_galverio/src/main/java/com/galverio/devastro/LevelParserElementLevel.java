/*
 * Holds the root "level" tag. Attributes fill the public fields, and "element" children are
 * collected in document order. Absent attributes leave the defaults: width and height 0, no mine
 * detector, 0 grenades, GRASS terrain and a null longName. LevelLoader replaces a null longName
 * with the bracketed level name. Unknown attributes or child types throw.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class LevelParserElementLevel extends ElementAdapter {
    public ArrayList<LevelParserElement> elements = new ArrayList<LevelParserElement>();

    public String longName;
    public float width;
    public float height;
    public boolean haveMineDetector;
    public int numGrenades;
    public TerrainType terrainType = TerrainType.GRASS; 

    public LevelParserElementLevel(String elemName) {
        super(elemName);
    }

    public void addAttrib(String attrib, String value)
            throws IllegalAttrib {
        if (attrib.equals("width")) {
            // Float.valueOf throws NumberFormatException on malformed numbers.
            width = Float.valueOf(value);
        } else if (attrib.equals("height")) {
            height = Float.valueOf(value);
        } else if (attrib.equals("longName")) {
            longName = value;
        } else if (attrib.equals("haveMineDetector")) {
            haveMineDetector = BooleanParser.valueOf(value);
        } else if (attrib.equals("terrainType")) {
            // TerrainType.valueOf needs the exact constant name, with matching case, or throws
            // IllegalArgumentException.
            terrainType = TerrainType.valueOf(value);
        } else if (attrib.equals("numGrenades")) {
            numGrenades = Integer.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

    public void addChild(Element child) throws IllegalChild {
        if (child instanceof LevelParserElement) {
            elements.add((LevelParserElement) child);
        } else {
            throw new IllegalChild(child);
        }
    }
}
