/*
 * Fills a sound cutscene item with a float position x, y and the soundName string as written; the
 * base class takes the timestamp.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <sound timestamp x y soundName>.
 */
public class CutsceneLoaderElementSound extends CutsceneLoaderElementItem {
    /**
     * Works because the super constructor stores item before subclass field initializers run.
     */
    private CutsceneItemSound sound = (CutsceneItemSound) item;

    public CutsceneLoaderElementSound(String elemName) {
        super(elemName, new CutsceneItemSound());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("x")) {
            // A non-numeric value throws NumberFormatException rather than IllegalAttrib.
            sound.x = Float.valueOf(value);
        } else if (attrib.equals("y")) {
            sound.y = Float.valueOf(value);
        } else if (attrib.equals("soundName")) {
            sound.soundName = value;
        } else {
            return false;
        }
        return true;
    }
}
