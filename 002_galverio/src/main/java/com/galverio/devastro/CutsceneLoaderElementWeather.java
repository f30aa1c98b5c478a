/*
 * Fills a weather cutscene item from XML attributes: a float timestamp, an integer particle count,
 * and a type. The type must spell a CutsceneItemWeatherType constant exactly, such as RAIN, or
 * Enum.valueOf throws IllegalArgumentException; other attributes raise IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementWeather extends ElementAdapter {
	public CutsceneItemWeather weather = new CutsceneItemWeather();
	
	public CutsceneLoaderElementWeather(String elemName) {
		super(elemName);
	}
	
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            weather.timestamp = Float.valueOf(value);
        } else if (attrib.equals("type")) {
        	weather.type = CutsceneItemWeatherType.valueOf(value);
        } else if (attrib.equals("numParticles")) {
        	weather.numParticles = Integer.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
