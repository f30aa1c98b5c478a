/*
 * Cutscene item written as a thunder element holding its start timestamp and delay.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

/**
 * Flash at once, thunder sound after the delay.
 */
public class CutsceneItemThunder extends CutsceneItem
{
    public float delay;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("thunder");
        element.addAttribute("timestamp", timestamp);
        element.addAttribute("delay", delay);

        return element;
    }


    @Override
    public float getDuration()
    {
        // Lasting exactly as long as the delay makes the item span the gap until the sound.
        return delay;
    }
}
