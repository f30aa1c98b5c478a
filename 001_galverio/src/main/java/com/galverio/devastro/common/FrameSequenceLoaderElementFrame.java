package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * This element represents one frame in sequence
 */
public class FrameSequenceLoaderElementFrame extends ElementAdapter {
	// frame
	public int index;
	
	/**
	 * Constructor
	 * 
	 * @param elemName Frame element name
	 */
	public FrameSequenceLoaderElementFrame(String elemName) {
		super(elemName);
	}
	
	
	/**
	 * Add frame attribute
	 */
	@Override
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// frame index
		if (attrib.equals("index")) {
			// A non-numeric index throws NumberFormatException, which load() does not catch.
			index = Integer.valueOf(value);
		}
		else {
			// Any attribute other than index is rejected and aborts parsing.
			throw new IllegalAttrib(attrib, value);
		}
	}
	
}
