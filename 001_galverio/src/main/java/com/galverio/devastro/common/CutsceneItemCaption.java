/*
 * Cutscene caption item: writes its timestamp, the packed multilanguage text and its duration, and
 * reports that stored duration as its length.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

public class CutsceneItemCaption extends CutsceneItem
{
    public MultilanguageString text = new MultilanguageString();

    public float duration;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("caption");
        element.addAttribute("timestamp", timestamp);
        element.addAttribute("text", text.pack());
        element.addAttribute("duration", duration);

        return element;
    }


    @Override
    public float getDuration()
    {
        return duration;
    }
}
