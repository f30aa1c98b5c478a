/*
 * Fills a thunder cutscene item with a float delay, besides the timestamp that the base class
 * reads.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <thunder timestamp delay>.
 */
public class CutsceneLoaderElementThunder extends CutsceneLoaderElementItem {
    /**
     * Set after the super constructor has stored item, so the cast sees the CutsceneItemThunder.
     */
    private CutsceneItemThunder thunder = (CutsceneItemThunder) item;

    public CutsceneLoaderElementThunder(String elemName) {
        super(elemName, new CutsceneItemThunder());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("delay")) {
            thunder.delay = Float.valueOf(value);
        } else {
            return false;
        }
        return true;
    }
}
