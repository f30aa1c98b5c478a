/*
 * Fills a keyboard cutscene item from XML attributes. timestamp and duration are parsed as floats,
 * and spacePressed goes through BooleanParser. Any other attribute raises IllegalAttrib, and a
 * non-numeric float makes Float.valueOf throw NumberFormatException.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementKeyboard extends ElementAdapter {
	public CutsceneItemKeyboard keyboard = new CutsceneItemKeyboard();
	
	public CutsceneLoaderElementKeyboard(String elemName) {
		super(elemName);
	}
	
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            keyboard.timestamp = Float.valueOf(value);
        } else if (attrib.equals("spacePressed")) {
            keyboard.spacePressed = BooleanParser.valueOf(value);
        } else if (attrib.equals("duration")) {
            keyboard.duration = Float.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
