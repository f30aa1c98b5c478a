/*
 * Builds a Cutscene while the parser reports the attributes and children of the root tag;
 * CutsceneLoader reads the cutscene field once parsing ends.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

/**
 * Parser element for <cutscene>; its items are kept in document order.
 */
public class CutsceneLoaderElementCutscene extends ElementAdapter {
    /**
     * Created with the element, so parsing fills one Cutscene instance per root tag.
     */
    public Cutscene cutscene = new Cutscene();

    public CutsceneLoaderElementCutscene(String elemName) {
        super(elemName);
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("name")) {
            cutscene.name = value;
        } else if (attrib.equals("quitOnFinish")) {
            // Four of the attributes are flags read through BooleanParser, and duration is read
            // through Float.valueOf.
            cutscene.quitOnFinish = BooleanParser.valueOf(value);
        } else if (attrib.equals("quitLevelCompleted")) {
            cutscene.quitLevelCompleted = BooleanParser.valueOf(value);
        } else if (attrib.equals("duration")) {
            cutscene.duration = Float.valueOf(value);
        } else if (attrib.equals("cutsceneGameState")) {
            cutscene.cutsceneGameState = BooleanParser.valueOf(value);
        } else if (attrib.equals("allowSkip")) {
            cutscene.allowSkip = BooleanParser.valueOf(value);
        } else {
            // Any other attribute, including a misspelled one, throws IllegalAttrib instead of
            // being ignored.
            throw new IllegalAttrib(attrib, value);
        }
    }

    public void addChild(Element child) throws IllegalChild {
        // Only item elements are accepted; each contributes the item it built from its own tag.
        if (child instanceof CutsceneLoaderElementItem) {
            cutscene.items.add(((CutsceneLoaderElementItem) child).item);
        } else {
            throw new IllegalChild(child);
        }
    }
}
