/*
 * Holds one parsed dialog element: its name and numActorsRequired attributes, plus an ordered list
 * of its line and pause children. The XMLtp parser calls addAttrib and addChild as it reads the
 * element, and DialogLoader then reads the public fields.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class DialogLoaderElementDialog extends ElementAdapter {

    public String name;
    /**
     * Stays 0 when the attribute is absent.
     */
    public int numActorsRequired = 0;
    public int spriteFrame = 0;
    public ArrayList<DialogLoaderElementItem> items;

    public DialogLoaderElementDialog(String elemName) {
        super(elemName);
        items = new ArrayList<DialogLoaderElementItem>();
    }

    /**
     * Children are appended in the order the parser hands them over, which is the playback order
     * DialogLoader keeps; any other child element stops parsing with IllegalChild.
     */
    public void addChild(Element o) throws IllegalChild {
        if (o instanceof DialogLoaderElementLine) {
            items.add((DialogLoaderElementItem) o);
        } else if (o instanceof DialogLoaderElementPause) {
            items.add((DialogLoaderElementItem) o);
        } else {
            throw new IllegalChild(o);
        }
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("numActorsRequired")) {
            // Integer.valueOf throws NumberFormatException when the text is not a whole number.
            this.numActorsRequired = Integer.valueOf(value);
        } else if (attrib.equals("name")) {
            this.name = value;
        } else {
            // Unknown attributes are rejected rather than ignored.
            throw new IllegalAttrib(attrib, value);
        }
    }

}
