package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * Parser element for one cutscene item; reads the timestamp that every item has and hands the
 * other attributes to the subclass.
 */
public abstract class CutsceneLoaderElementItem extends ElementAdapter {
    /**
     * This is public so CutsceneLoaderElementCutscene can add it to the cutscene's items.
     */
    public CutsceneItem item;

    public CutsceneLoaderElementItem(String elemName, CutsceneItem item) {
        super(elemName);
        this.item = item;
    }

    /**
     * timestamp is handled here for every item, so a subclass never sees it. Anything
     * addItemAttrib rejects throws IllegalAttrib.
     */
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            item.timestamp = Float.valueOf(value);
        } else if (!addItemAttrib(attrib, value)) {
            throw new IllegalAttrib(attrib, value);
        }
    }

    /**
     * Returns false for an attribute the item does not have.
     */
    protected abstract boolean addItemAttrib(String attrib, String value);
}
