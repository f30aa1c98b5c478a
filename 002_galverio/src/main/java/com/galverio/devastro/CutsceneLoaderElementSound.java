/*
 * Fills a sound cutscene item from XML attributes. It parses a float timestamp and a float x and y
 * position and keeps the sound name as the raw string; any other attribute raises IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementSound extends ElementAdapter {
	public CutsceneItemSound sound = new CutsceneItemSound();
	
	public CutsceneLoaderElementSound(String elemName) {
		super(elemName);
	}
	
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            sound.timestamp = Float.valueOf(value);
        } else if (attrib.equals("x")) {
            sound.x = Float.valueOf(value);
        } else if (attrib.equals("y")) {
            sound.y = Float.valueOf(value);
        } else if (attrib.equals("soundName")) {
            sound.soundName = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
