/*
 * Fills a controller-replay cutscene item from XML attributes: timestamp, replay source name,
 * whether to show the mouse icon, and the id of the actor the replay drives. Malformed numbers
 * throw NumberFormatException, and unknown attributes raise IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementReplay extends ElementAdapter {
	public CutsceneItemReplay replay = new CutsceneItemReplay();
	
	public CutsceneLoaderElementReplay(String elemName) {
		super(elemName);
	}
	
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            replay.timestamp = Float.valueOf(value);
        } else if (attrib.equals("source")) {
            replay.replayName = value;
        } else if (attrib.equals("showMouseIcon")) {
            replay.showMouseIcon = BooleanParser.valueOf(value);
        } else if (attrib.equals("actorId")) {
            replay.actorId = Integer.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
}
