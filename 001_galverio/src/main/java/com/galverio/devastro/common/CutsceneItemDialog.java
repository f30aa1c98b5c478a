/*
 * Cutscene item that names a dialog and writes it as a 'dialog' element, with one 'actor' child
 * per id mapping. Its duration is looked up from DialogLoader on each call.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

import java.util.HashMap;

public class CutsceneItemDialog extends CutsceneItem
{
    public String dialogName;

    public boolean mapActors;

    /** Mapping of cutscene actors. Key = dialog actor id, Value = game actor id. */
    public HashMap<Integer, Integer> actorIdMap = new HashMap<Integer, Integer>();


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("dialog");
        element.addAttribute("timestamp", timestamp);
        element.addAttribute("source", dialogName);
        element.addAttribute("mapActors", BooleanParser.toString(mapActors));

        // Actor children follow HashMap iteration order, which need not match insertion order.
        for (Integer dialogId : actorIdMap.keySet())
        {
            final Xml elementActor = new Xml("actor");
            elementActor.addAttribute("dialogId", dialogId.intValue());
            elementActor.addAttribute("actorId", actorIdMap.get(dialogId).intValue());

            element.addElement(elementActor);
        }

        return element;
    }


    @Override
    public float getDuration()
    {
        return DialogLoader.getDialog(dialogName).getDuration();
    }
}
