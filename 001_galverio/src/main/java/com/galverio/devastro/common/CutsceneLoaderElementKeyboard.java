/*
 * Fills a keyboard cutscene item: spacePressed goes through BooleanParser and duration is read as
 * a float, while the base class takes the timestamp.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <keyboard timestamp spacePressed duration>.
 */
public class CutsceneLoaderElementKeyboard extends CutsceneLoaderElementItem {
    /**
     * Field initializers run after the super constructor, so item already holds the new
     * CutsceneItemKeyboard when this cast runs.
     */
    private CutsceneItemKeyboard keyboard = (CutsceneItemKeyboard) item;

    public CutsceneLoaderElementKeyboard(String elemName) {
        super(elemName, new CutsceneItemKeyboard());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("spacePressed")) {
            keyboard.spacePressed = BooleanParser.valueOf(value);
        } else if (attrib.equals("duration")) {
            keyboard.duration = Float.valueOf(value);
        } else {
            return false;
        }
        return true;
    }
}
