/*
 * Holds the root level tag: map size, display name, starting mine detector and grenade count,
 * zoom, terrain type and the element tags inside it. Attributes arrive one by one through
 * addAttrib, and any unknown attribute or child tag aborts parsing with an exception.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class LevelParserElementLevel extends ElementAdapter {
    public ArrayList<LevelParserElement> elements;
    public MultilanguageString longName;
    /**
     * width and height stay 0, numGrenades 0 and haveMineDetector false when the tag omits them;
     * only zoom and terrainType get other defaults in the constructor.
     */
    public float width;
    public float height;
    public boolean haveMineDetector;
    public int numGrenades;
    public float zoom;
    public TerrainType terrainType;

    public LevelParserElementLevel(String elemName) {
        super(elemName);
        elements = new ArrayList<LevelParserElement>();
        longName = new MultilanguageString();
        zoom = 1f; // Default zoom.
        terrainType = TerrainType.GRASS; // Default terrain type.
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("width")) {
            width = Float.valueOf(value);
        }
        else if (attrib.equals("height")) {
            height = Float.valueOf(value);
        }
        else if (attrib.equals("longName")) {
            longName.set(value, false);
        }
        else if (attrib.equals("haveMineDetector")) {
            haveMineDetector = BooleanParser.valueOf(value);
        }
        else if (attrib.equals("terrainType")) {
            // An unknown terrain name makes valueOf throw IllegalArgumentException, which
            // LevelParser.parse catches.
            terrainType = TerrainType.valueOf(value);
        }
        else if (attrib.equals("numGrenades")) {
            numGrenades = Integer.valueOf(value);
        }
        else if (attrib.equals("zoom")) {
            zoom = Float.valueOf(value);
        }
        else {
            throw  new IllegalAttrib(attrib, value);
        }
    }

    public void addChild(Element child) throws IllegalChild {
        if (child instanceof LevelParserElement) {
            elements.add((LevelParserElement)child);
        }
        else {
            throw  new IllegalChild(child);
        }
    }
}
