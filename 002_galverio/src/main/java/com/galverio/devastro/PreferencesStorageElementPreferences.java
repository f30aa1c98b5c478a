/*
 * Parser element for the root preferences tag: it collects item children in document order for
 * PreferencesStorage.loadInto and throws IllegalChild for any other kind of child.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class PreferencesStorageElementPreferences extends ElementAdapter {
	
	public ArrayList<PreferencesStorageElementItem> items = new ArrayList<PreferencesStorageElementItem>();
	
	
	public PreferencesStorageElementPreferences(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild {
		if (child instanceof PreferencesStorageElementItem) {
			items.add((PreferencesStorageElementItem)child);
		} else {
			throw new IllegalChild(child);
		}
	}
	
}
