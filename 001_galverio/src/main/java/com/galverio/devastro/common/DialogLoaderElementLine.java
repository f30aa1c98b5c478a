/*
 * Parses a line element's duration, actorId and text attributes, defaulting to 1.0 and actor 0
 * when absent. Text stays null if omitted, and any other attribute throws IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.IllegalAttrib;

public class DialogLoaderElementLine extends DialogLoaderElementItem {

    public float duration = 1.0f;
    public int actorId = 0;
    public String text;

    public DialogLoaderElementLine(String elemName) {
        super(elemName);
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("duration")) {
            // A malformed number makes Float.valueOf throw NumberFormatException.
            duration = Float.valueOf(value);
        } else if (attrib.equals("actorId")) {
            actorId = Integer.valueOf(value);
        } else if (attrib.equals("text")) {
            text = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
