/*
 * Parsed line element: a duration in the same units as pauses, the index of the speaking actor,
 * and the text. Values not given as attributes keep the constructor defaults.
 */
package com.galverio.devastro;

import XMLtp.IllegalAttrib;

public class DialogLoaderElementLine extends DialogLoaderElementItem {

    public float duration;
    public int actorId;
    public String text;

    public DialogLoaderElementLine(String elemName) {
        super(elemName);
        // Defaults when the attribute is absent: a one-unit duration and actor 0; text stays null.
        this.duration = 1.0f;
        this.actorId = 0;
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("duration")) {
            // Float.valueOf accepts forms such as "2", "2.5" or "1e1" and throws
            // NumberFormatException on other text.
            this.duration = Float.valueOf(value);
        } else if (attrib.equals("actorId")) {
            this.actorId = Integer.valueOf(value);
        } else if (attrib.equals("text")) {
            this.text = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

}
