/*
 * Parsed pause element: it carries only a duration, which is 1.0 unless a duration attribute
 * overrides it; any other attribute is rejected with IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.IllegalAttrib;

public class DialogLoaderElementPause extends DialogLoaderElementItem{

    public float duration;

    public DialogLoaderElementPause(String elemName) {
        super(elemName);
        duration = 1.0f;
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("duration")) {
            this.duration = Float.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

}
