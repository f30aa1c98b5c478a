package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

import java.util.ArrayList;

/**
 * Drives the actor with the given id by a recorded replay.
 */
public class CutsceneItemReplay extends CutsceneItem
{
    public String replayName;

    public int actorId;

    public boolean showMouseIcon;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("replay");
        element.addAttribute("timestamp", timestamp);
        element.addAttribute("source", replayName);
        element.addAttribute("showMouseIcon", BooleanParser.toString(showMouseIcon));
        element.addAttribute("actorId", actorId);

        return element;
    }


    /**
     * Loads the replay by name on each call; it lasts until its last command.
     */
    @Override
    public float getDuration()
    {
        ArrayList<ControllerReplayCommand> commands = ControllerReplayLoader.loadReplay(replayName);
        return commands == null || commands.isEmpty() ? 0 : commands.get(commands.size() - 1).timestamp;
    }
}
