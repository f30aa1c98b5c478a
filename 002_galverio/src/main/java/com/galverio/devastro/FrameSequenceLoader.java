/*
 * Loads named animation sequences from the .xml files under res/sequences/ into one shared map.
 * preloadInitialize lists those files, and preload parses the requested slice. Each sequence
 * element's fps, loop flag and frame indices become a FrameSequence. getSequence finds a name only
 * after preloading has covered the file that defines it.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class FrameSequenceLoader implements Preloader
{
	private static FrameSequenceLoader instance = null;
	private HashMap<String, FrameSequence> sequences;
	
	public FrameSequenceLoader()
	{
		sequences = new HashMap<String, FrameSequence>();
	}
	
	public static FrameSequenceLoader getInstance()
	{
		if (instance == null)
		{
			instance = new FrameSequenceLoader();
		}
		
		return instance;
	}
	
	public FrameSequence getSequence (String name)
	{
		if (sequences.containsKey(name))
		{
			return sequences.get(name);
		}
		else
		{
			Logger.getRootLogger().debug("Sequence " + name + " not found.");
			return null;
		}
	}
	
	public HashMap<String, FrameSequence> getSequences()
	{
		// Returns the live map, so changes made by callers affect later lookups.
		return sequences;
	}
	
	private boolean load (String filename)
	{
		try
		{
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("sequences", FrameSequenceLoaderElementList.class);
			parser.addElement("sequence", FrameSequenceLoaderElementSequence.class);
			parser.addElement("frame", FrameSequenceLoaderElementFrame.class);
			// Parsing finishes before any sequence is stored, so a file that fails to parse adds
			// nothing.
			Element root = parser.process(new InputStreamReader(Resources.open(filename)));
			assert root instanceof FrameSequenceLoaderElementList;
			FrameSequenceLoaderElementList sequenceListElement = (FrameSequenceLoaderElementList)root;
			for (FrameSequenceLoaderElementSequence sequenceElement : sequenceListElement.sequences)
			{
				FrameSequence frameSequence = new FrameSequence();
				// The element always supplies both fps and loop, so its defaults of 5 and false
				// override FrameSequence's own defaults of 1 and true.
				frameSequence.setFps(sequenceElement.fps);
				frameSequence.setLoop(sequenceElement.loop);
				for (FrameSequenceLoaderElementFrame frameElement : sequenceElement.frames)
				{
					frameSequence.addFrame(frameElement.index);
				}
				// A name already loaded, from this file or an earlier one, is replaced by the
				// later sequence.
				sequences.put(sequenceElement.name, frameSequence);
			}
			
			return true;
		}
		catch (IOException e)
		{
			Logger.getRootLogger().error("Cannot load sequence from " + filename);
			return false;
		}
		catch (XMLException e)
		{
			Logger.getRootLogger().error("Cannot parse sequence definition in " + filename, e);
			return false;
		}
		catch (IllegalArgumentException e)
		{
			Logger.getRootLogger().error("Error initializing sequence definition parser.", e);
			return false;
		}
	}

	@Override
	public PreloadContext preloadInitialize() {
		ResourceFilter filter = new ResourceFilter() {
			@Override
			public boolean accept(String name)
			{
				return name.endsWith(".xml");
			}
		};
		return new PreloadContext(Resources.dirList("res/sequences/", filter), "FrameSequences");
	}
 
	@Override
	public void preload(PreloadContext preloadContext, int offset, int count) {
		for (int i = offset; i < offset + count; i++)
		{
			// Items are file names relative to the directory. load logs a failed file and preload
			// ignores the result, so the remaining files still load.
			load("res/sequences/" + preloadContext.items[i]);
		}
	}
}
