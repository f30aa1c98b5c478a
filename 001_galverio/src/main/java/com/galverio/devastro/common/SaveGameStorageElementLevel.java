package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

/**
 * This element represents a single saved level. It carries the name of the level.
 *
 */
public class SaveGameStorageElementLevel extends ElementAdapter {

	/**
	 * Null until a "name" attribute is read.
	 */
	public String name;

	public SaveGameStorageElementLevel(String elemName) {
		super(elemName);
	}

	/**
	 * This element can contain just a name attribute.
	 */
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// Every attribute other than "name" is rejected with IllegalAttrib.
		if(attrib.equals("name"))
			name = value;
		else
			throw new IllegalAttrib(attrib, value);
	}

}
