package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

/**
 * This is root element, that contains
 * all sequence definitions
 */
public class FrameSequenceLoaderElementList extends ElementAdapter {
	// collection of references
	public ArrayList<FrameSequenceLoaderElementSequence> sequences = new ArrayList<FrameSequenceLoaderElementSequence>();
	
	
	/**
	 * Constructor
	 * 
	 * @param elemName Sequence list element name
	 */
	public FrameSequenceLoaderElementList(String elemName) {
		super(elemName);
	}

	
	/**
	 * Add child = sequence element
	 */
	@Override
	public void addChild(Element child) throws IllegalChild {
		// The root element accepts only sequence children; any other child makes parsing fail.
		if (child instanceof FrameSequenceLoaderElementSequence) {
			sequences.add((FrameSequenceLoaderElementSequence)child);
		}
		else {
			throw new IllegalChild(child);
		}
	}

}
