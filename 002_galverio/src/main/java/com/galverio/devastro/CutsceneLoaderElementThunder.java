/*
 * Fills a thunder cutscene item from XML attributes, parsing both its timestamp and its delay as
 * floats. A non-numeric value throws NumberFormatException, and any other attribute raises
 * IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementThunder extends ElementAdapter {
	public CutsceneItemThunder thunder = new CutsceneItemThunder();
	
	public CutsceneLoaderElementThunder(String elemName) {
		super(elemName);
	}
	
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            thunder.timestamp = Float.valueOf(value);
        } else if (attrib.equals("delay")) {
            thunder.delay = Float.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
