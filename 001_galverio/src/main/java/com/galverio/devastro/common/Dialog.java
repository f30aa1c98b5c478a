/*
 * Holds a named, ordered list of dialog items plus the number of actors the dialog needs, and can
 * write itself as XML. addItem skips null, so loaders can pass through items they did not
 * recognize. getDuration sums the item durations, so a 2.0 line followed by a 1.5 pause gives 3.5.
 * The XML form nests each item's own element under a dialog element in list order.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;
import com.galverio.engine.common.XmlWriteable;

import java.util.ArrayList;

public class Dialog implements XmlWriteable {

    private String name;
    private int numActorsRequired;
    private ArrayList<DialogItem> items = new ArrayList<>();

    public Dialog(String name, int numActorsRequired) {
        this.name = name;
        this.numActorsRequired = numActorsRequired;
    }

    public int getNumItems() {
        return items.size();
    }

    public DialogItem getItem(int index) {
        return items.get(index);
    }

    public int getNumActorsRequired() {
        return numActorsRequired;
    }

    public void addItem(DialogItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public float getDuration() {
        float out = 0.0f;
        for (DialogItem item : items) {
            out += item.duration;
        }
        return out;
    }

    // implements XmlWriteable

    public Xml getXmlWriterElement() {
        Xml element = new Xml("dialog");
        element.addAttribute("name", name);
        element.addAttribute("numActorsRequired", numActorsRequired);

        for (DialogItem item : items) {
            element.addElement(item.getXmlWriterElement());
        }

        return element;
    }
}
