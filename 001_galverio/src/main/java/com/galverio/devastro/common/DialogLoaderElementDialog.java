/*
 * Collects one dialog element during XML parsing. The name and numActorsRequired attributes are
 * stored, and line and pause children are appended as items in document order. Any other attribute
 * or child is rejected with an XMLtp exception.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class DialogLoaderElementDialog extends ElementAdapter {
    public String name;
    public int numActorsRequired = 0;
    public int spriteFrame = 0;
    public ArrayList<DialogLoaderElementItem> items = new ArrayList<>();

    public DialogLoaderElementDialog(String elemName) {
        super(elemName);
    }

    public void addChild(Element child) throws IllegalChild {
        if (child instanceof DialogLoaderElementLine) {
            items.add((DialogLoaderElementLine) child);
        } else if (child instanceof DialogLoaderElementPause) {
            items.add((DialogLoaderElementPause) child);
        } else {
            throw new IllegalChild(child);
        }
    }

    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("numActorsRequired")) {
            // A non-numeric value makes Integer.valueOf throw NumberFormatException.
            numActorsRequired = Integer.valueOf(value);
        } else if (attrib.equals("name")) {
            name = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
