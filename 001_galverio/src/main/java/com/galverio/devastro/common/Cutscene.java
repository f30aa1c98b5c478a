/*
 * Holds a cutscene's settings and ordered items, and serializes them as a 'cutscene' Xml element.
 * Boolean flags are written through BooleanParser, and each item's own element is appended as a
 * child in list order.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;
import com.galverio.engine.common.XmlWriteable;

import java.util.ArrayList;

/**
 * Definition of an in-game cutscene.
 */
public class Cutscene implements XmlWriteable
{
    public String name;

    public float duration;

    public boolean quitOnFinish;

    public boolean quitLevelCompleted;

    public boolean cutsceneGameState;

    public boolean allowSkip = true;

    public ArrayList<CutsceneItem> items = new ArrayList<CutsceneItem>();


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("cutscene");
        element.addAttribute("name", name);
        element.addAttribute("quitOnFinish", BooleanParser.toString(quitOnFinish));
        element.addAttribute("quitLevelCompleted", BooleanParser.toString(quitLevelCompleted));
        element.addAttribute("duration", duration);
        element.addAttribute("cutsceneGameState", BooleanParser.toString(cutsceneGameState));
        element.addAttribute("allowSkip", BooleanParser.toString(allowSkip));

        // Each CutsceneItem subclass supplies its own element, such as camera, caption, dialog,
        // fadein or fadeout.
        for (CutsceneItem item : items)
        {
            final Xml itemElement = item.getXmlWriterElement();
            element.addElement(itemElement);
        }

        return element;
    }
}
