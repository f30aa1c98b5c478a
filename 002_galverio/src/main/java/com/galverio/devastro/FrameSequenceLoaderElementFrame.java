/*
 * Reads a frame element's single index attribute as an integer; any other attribute raises
 * IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class FrameSequenceLoaderElementFrame extends ElementAdapter
{
	public int index;
	
	public FrameSequenceLoaderElementFrame(String elemName)
	{
		super(elemName);
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib
	{
		if (attrib.equals("index"))
			index = Integer.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}
}
