/*
 * Gathers one sequence element's attributes and frame children while the XML parser builds the
 * tree, and the loader then copies them into a FrameSequence. Missing fps or loop attributes leave
 * the defaults of 5 and false.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * This element represents one sequence of frames
 */
public class FrameSequenceLoaderElementSequence extends ElementAdapter {
	// collection of frames
	public ArrayList<FrameSequenceLoaderElementFrame> frames = new ArrayList<FrameSequenceLoaderElementFrame>();
	// properties
	public int fps = 5;
	public boolean loop = false;
	public String name;
	
	/**
	 * Constructor
	 * 
	 * @param elemName Sequence element name
	 */
	public FrameSequenceLoaderElementSequence(String elemName) {
		super(elemName);
	}
	
	
	/**
	 * Add sequence attribute
	 */
	@Override
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("name")) {
			name = value;
		}
		else
		if (attrib.equals("fps")) {
			// Non-numeric text throws NumberFormatException, which the loader catches as an
			// IllegalArgumentException.
			fps = Integer.valueOf(value);
		}
		else
		if (attrib.equals("loop")) {
			loop = BooleanParser.valueOf(value);
		}
		else {
			throw new IllegalAttrib(attrib, value);
		}
	}
	
	
	/**
	 * Add frame
	 */
	@Override
	public void addChild(Element child) throws IllegalChild {
		if (child instanceof FrameSequenceLoaderElementFrame) {
			// Frames are kept in document order, which becomes playback order.
			frames.add((FrameSequenceLoaderElementFrame)child);
		}
		else {
			throw new IllegalChild(child);
		}
	}

}
