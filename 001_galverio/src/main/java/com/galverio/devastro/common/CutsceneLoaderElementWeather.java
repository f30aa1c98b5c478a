/*
 * Fills a weather cutscene item with its type and an int particle count, besides the timestamp
 * that the base class reads.
 */
package com.galverio.devastro.common;

/**
 * Parser element for <weather timestamp type numParticles>; type is RAIN or SNOW.
 */
public class CutsceneLoaderElementWeather extends CutsceneLoaderElementItem {
    private CutsceneItemWeather weather = (CutsceneItemWeather) item;

    public CutsceneLoaderElementWeather(String elemName) {
        super(elemName, new CutsceneItemWeather());
    }

    protected boolean addItemAttrib(String attrib, String value) {
        if (attrib.equals("type")) {
            // Enum valueOf needs the exact constant name, so "RAIN" works but "rain" throws
            // IllegalArgumentException.
            weather.type = CutsceneItemWeatherType.valueOf(value);
        } else if (attrib.equals("numParticles")) {
            weather.numParticles = Integer.valueOf(value);
        } else {
            return false;
        }
        return true;
    }
}
