package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

import java.util.HashMap;

/**
 * Saves dialogs to an XML file.
 */
public class DialogWriter {
	/**
	 * Save dialogs to an XML file.
	 * 
	 * @param dialogs Hashmap of dialogs.
	 * @param filename Filename to save.
	 */
	public static void saveDialogs(HashMap<String, Dialog> dialogs, String filename) {
		Xml root = new Xml("dialogs");
		
		// Keys are copied to an array, so dialogs come out in HashMap order, not declaration
		// order.
		String[] keys = dialogs.keySet().toArray(new String[0]);
		for (String key : keys) {
			root.addElement(dialogs.get(key).getXmlWriterElement());
		}
		
		// Each dialog writes its own subtree, so a null value in the map fails here before
		// anything is written.
		root.write(filename);
	}
}
