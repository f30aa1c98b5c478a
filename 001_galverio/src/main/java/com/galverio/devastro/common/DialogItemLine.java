/*
 * A dialog step where the actor with actorId speaks text, held as a MultilanguageString set from
 * the raw string and written back to XML in packed form alongside duration and actorId.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

public class DialogItemLine extends DialogItem {
    public int actorId;
    public MultilanguageString text = new MultilanguageString();

    public DialogItemLine(float duration, int actorId, String text) {
        super(duration);
        this.actorId = actorId;
        this.text.set(text, true);
    }

    // implements XmlWriteable

    public Xml getXmlWriterElement() {
        Xml element = new Xml("line");
        element.addAttribute("duration", duration);
        element.addAttribute("actorId", actorId);

        element.addAttribute("text", text.pack());
        return element;
    }
}
