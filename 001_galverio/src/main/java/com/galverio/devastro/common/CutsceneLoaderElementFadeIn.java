/*
 * Parser element for a fade-in item that accepts only the timestamp attribute, which the base
 * class reads.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <fadein timestamp>.
 */
public class CutsceneLoaderElementFadeIn extends CutsceneLoaderElementItem {
    public CutsceneLoaderElementFadeIn(String elemName) {
        super(elemName, new CutsceneItemFadeIn());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        // Any other attribute makes the base class throw IllegalAttrib.
        return false;
    }
}
