package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

/**
 * Changes the weather; a null type keeps the current one.
 */
public class CutsceneItemWeather extends CutsceneItem
{
    public CutsceneItemWeatherType type;

    /** -1 leaves the particle count unchanged, 0 removes the weather. */
    public int numParticles = -1;


    @Override
    public Xml getXmlWriterElement()
    {
        Xml element = new Xml("weather");
        element.addAttribute("timestamp", timestamp);

        if (type != null)
            element.addAttribute("type", type.toString());

        element.addAttribute("numParticles", numParticles);

        return element;
    }


    /**
     * Instant change, so it adds no time to the cutscene.
     */
    @Override
    public float getDuration()
    {
        return 0;
    }
}
