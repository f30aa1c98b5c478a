/*
 * Reads the actorId and dialogId integer attributes of an actor element. Any other attribute
 * throws IllegalAttrib, and a non-numeric value makes Integer.valueOf throw NumberFormatException.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementActor extends ElementAdapter {

	public int actorId;
	public int dialogId;
	
	public CutsceneLoaderElementActor(String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("actorId")) {
			this.actorId = Integer.valueOf(value);
		} else if(attrib.equals("dialogId")) {
			this.dialogId = Integer.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}
}
