package com.galverio.devastro.common;

/**
 * Parser element for <caption timestamp text duration>; text is packed as Cutscene writes it.
 */
public class CutsceneLoaderElementCaption extends CutsceneLoaderElementItem {
    private CutsceneItemCaption caption = (CutsceneItemCaption) item;

    public CutsceneLoaderElementCaption(String elemName) {
        super(elemName, new CutsceneItemCaption());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("text")) {
            caption.text.set(value, false);
        } else if (attrib.equals("duration")) {
            caption.duration = Float.valueOf(value);
        } else {
            return false;
        }
        return true;
    }
}
