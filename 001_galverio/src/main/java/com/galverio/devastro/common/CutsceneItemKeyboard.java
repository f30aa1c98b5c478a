package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

/**
 * Shows the keyboard model for the given time, with or without the space key pressed.
 */
public class CutsceneItemKeyboard extends CutsceneItem
{
    public boolean spacePressed;

    public float duration;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("keyboard");
        element.addAttribute("timestamp", timestamp);
        element.addAttribute("spacePressed", BooleanParser.toString(spacePressed));
        element.addAttribute("duration", duration);

        return element;
    }


    @Override
    public float getDuration()
    {
        return duration;
    }
}
