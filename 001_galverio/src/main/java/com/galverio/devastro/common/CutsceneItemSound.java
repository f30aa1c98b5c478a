package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

/**
 * Plays a sound at x, y; it adds no time to the cutscene.
 */
public class CutsceneItemSound extends CutsceneItem
{
    public String soundName;

    public float x;

    public float y;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("sound");
        element.addAttribute("timestamp", timestamp);
        element.addAttribute("x", x);
        element.addAttribute("y", y);
        element.addAttribute("soundName", soundName);

        return element;
    }


    @Override
    public float getDuration()
    {
        return 0;
    }
}
