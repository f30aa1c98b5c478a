package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Loads frame sequence definitions
 * from XML file using XMLtp library.
 */
public class FrameSequenceLoader {
	
	// all loaded sequence specifications and definitions
	// keyed by their names
	private static HashMap<String, FrameSequence> sequences = new HashMap<String, FrameSequence>();
	
	
	// load defined sequence definitions
	static {
		// Loaded once, when the class is first used; if loading fails the map simply stays empty
		// or partial.
		load("res/sequences/sequences.xml");
	}

	
	/**
	 * Gets all sequences
	 * 
	 * @return Hash map with all loaded sequences
	 */
	public static HashMap<String, FrameSequence> getSequences() {
		return sequences;
	}
	
	
	/**
	 * Gets frame sequence specified by name or NULL,
	 * if sequence with given name does not exist.
	 * 
	 * @param name Name of required sequence
	 * @return Frame sequence or NULL
	 */
	public static FrameSequence getSequence(String name) {
		// A missing name returns null, and callers that use the result without a check will fail.
		if (sequences.containsKey(name)) {
			return sequences.get(name);
		} 
		else {
			Log.debug("Sequence " + name + " not found.");
			return null;
		}
	}
	
	
	/**
	 * Returns false on failure after logging, but the return value is not used by the static
	 * initializer.
	 */
	private static boolean load(String filename) {
		try {
			// parser
			XMLtp_2 sequenceParser = new XMLtp_2();
			// build parser
			sequenceParser.addElement("sequences", FrameSequenceLoaderElementList.class);
			sequenceParser.addElement("sequence", FrameSequenceLoaderElementSequence.class);
			sequenceParser.addElement("frame", FrameSequenceLoaderElementFrame.class);
			// open resource
			InputStream is = Resources.instance.open(filename);
			// The reader uses the platform default charset.
			InputStreamReader reader = new InputStreamReader(is);
			// process
			Element frameSequences = sequenceParser.process(reader);
			// extract structure
			assert(frameSequences instanceof FrameSequenceLoaderElementList);
			// The assert only runs when assertions are enabled; otherwise a wrong root fails on
			// this cast with a ClassCastException.
			FrameSequenceLoaderElementList list = (FrameSequenceLoaderElementList) frameSequences;

			// build all sequence definitions
			for (FrameSequenceLoaderElementSequence frameSequenceElement : list.sequences) {
				FrameSequence frameSequence = new FrameSequence();
				
				frameSequence.setFps(frameSequenceElement.fps);
				frameSequence.setLoop(frameSequenceElement.loop);
				
				for (FrameSequenceLoaderElementFrame frame : frameSequenceElement.frames) {
					frameSequence.addFrame(frame.index);
				}
				
				// put built sequence into hash map
				sequences.put(frameSequenceElement.name, frameSequence);
			}
			return true;
		}
		catch (IOException e) {
			Log.error("Cannot load sequence from " + filename);
			return false;
		}
		catch (XMLException e) {
			Log.error("Cannot parse sequence definition in " + filename, e);
			return false;
		}
		catch (IllegalArgumentException e) {
			Log.error("Error initializing sequence definition parser.", e);
			return false;
		}
	}
	
}
