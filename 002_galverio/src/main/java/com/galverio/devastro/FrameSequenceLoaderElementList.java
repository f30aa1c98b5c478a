/*
 * Holds the sequence children of the sequences root in document order. Any other child element
 * raises IllegalChild, so the root may contain only sequence elements.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class FrameSequenceLoaderElementList extends ElementAdapter
{
	public ArrayList<FrameSequenceLoaderElementSequence> sequences;
	
	public FrameSequenceLoaderElementList(String elemName)
	{
		super(elemName);
		sequences = new ArrayList<FrameSequenceLoaderElementSequence>();
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild
	{
		if (child instanceof FrameSequenceLoaderElementSequence)
			sequences.add((FrameSequenceLoaderElementSequence)child);
		else
			throw new IllegalChild(child);
	}
}
