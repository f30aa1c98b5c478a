/*
 * Holds the pause length for a pause dialog element read from XML, starting at 1.0 and accepting
 * only the duration attribute.
 */
package com.galverio.devastro.common;

import XMLtp.IllegalAttrib;

/**
 * Represents a pause/blank item right before next declared text.
 *
 */
public class DialogLoaderElementPause extends DialogLoaderElementItem {
	public float duration;
	
	public DialogLoaderElementPause(String elemName) {
		super(elemName);
		duration = 1.0f;
	}

	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("duration")) {
			// Float.valueOf throws NumberFormatException on text that is not a number, and any
			// other attribute name raises IllegalAttrib.
			duration = Float.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}

}
