/*
 * Collects a sequence element's name, fps and loop attributes plus its frame children, and rejects
 * any other attribute or child. Attributes that are left out keep the constructor defaults: fps 5,
 * no looping and a null name.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class FrameSequenceLoaderElementSequence extends ElementAdapter
{
	public ArrayList<FrameSequenceLoaderElementFrame> frames;
	public String name;
	public int fps;
	public boolean loop;
	
	public FrameSequenceLoaderElementSequence(String elemName)
	{
		super(elemName);
		frames = new ArrayList<FrameSequenceLoaderElementFrame>();
		fps = 5;
		loop = false;
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib
	{
		if (attrib.equals("name"))
		{
			name = value;
		}
		else if (attrib.equals("fps"))
		{
			fps = Integer.valueOf(value);
		}
		else if (attrib.equals("loop"))
		{
			loop = BooleanParser.valueOf(value);
		}
		else
		{
			throw new IllegalAttrib(attrib, value);
		}
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild
	{
		// Frames are kept in document order, which becomes their playback order.
		if (child instanceof FrameSequenceLoaderElementFrame)
			frames.add((FrameSequenceLoaderElementFrame)child);
		else
			throw new IllegalChild(child);
	}
}
