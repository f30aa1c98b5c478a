/*
 * Parser element for a fade-out item that accepts only the timestamp attribute, which the base
 * class reads.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <fadeout timestamp>.
 */
public class CutsceneLoaderElementFadeOut extends CutsceneLoaderElementItem {
    public CutsceneLoaderElementFadeOut(String elemName) {
        super(elemName, new CutsceneItemFadeOut());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        // Any other attribute makes the base class throw IllegalAttrib.
        return false;
    }
}
