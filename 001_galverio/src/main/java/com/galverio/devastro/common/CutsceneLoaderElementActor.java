/*
 * Reads the dialogId and actorId attributes of an actor element into public int fields; any other
 * attribute name throws IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * Parser element for <actor dialogId actorId> inside a cutscene dialog.
 */
public class CutsceneLoaderElementActor extends ElementAdapter {
    public int dialogId;
    public int actorId;

    public CutsceneLoaderElementActor(String elemName) {
        super(elemName);
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("dialogId")) {
            // A value that is not a decimal int throws NumberFormatException; an attribute never
            // given leaves its field at 0.
            dialogId = Integer.valueOf(value);
        } else if (attrib.equals("actorId")) {
            actorId = Integer.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
