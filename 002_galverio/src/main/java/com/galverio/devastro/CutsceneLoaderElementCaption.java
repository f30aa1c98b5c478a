/*
 * Builds a caption item from the timestamp, text and duration attributes. Text is kept as the raw
 * attribute string while the other two are parsed as floats, and any other attribute throws
 * IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementCaption extends ElementAdapter {

	public CutsceneItemCaption caption;
	
	public CutsceneLoaderElementCaption(String elemName) {
		super(elemName);
		caption = new CutsceneItemCaption();
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("timestamp")) {
			caption.timestamp = Float.valueOf(value);
		} else if (attrib.equals("text")) {
			caption.text = value;
		} else if (attrib.equals("duration")) {
			caption.duration = Float.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}
}
