/*
 * Parser node for a level tag; it accepts only a name attribute, and the name stays null when that
 * attribute is absent.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class SaveGameStorageElementLevel extends ElementAdapter {
	public String name;

	public SaveGameStorageElementLevel(String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("name")){
			name = value;
		}else{
			throw new IllegalAttrib(attrib, value);
		}
	}
}
