/*
 * Parser element for one item tag: it stores the name and value attributes as a preference key and
 * value and throws IllegalAttrib for any other attribute.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class PreferencesStorageElementItem extends ElementAdapter {
	
	public String itemKey;
	public String itemValue;
	
	
	public PreferencesStorageElementItem(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("name")) {
			itemKey = value;
		} else if (attrib.equals("value")) {
			itemValue = value;
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}
	
}
