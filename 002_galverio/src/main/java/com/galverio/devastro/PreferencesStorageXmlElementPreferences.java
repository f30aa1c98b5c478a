/*
 * Parser element for the preferences root, collecting its item children in document order into the
 * public items list that load iterates.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class PreferencesStorageXmlElementPreferences extends
    ElementAdapter {

    public ArrayList<PreferencesStorageXmlElementItem> items;

    public PreferencesStorageXmlElementPreferences(String elemName){
    	super(elemName);
    	items = new ArrayList<PreferencesStorageXmlElementItem>();
    }

    public void addChild(Element child) throws IllegalChild {

        // Only item elements are kept; any other child is rejected by throwing IllegalChild.
        if(child instanceof PreferencesStorageXmlElementItem)
            items.add((PreferencesStorageXmlElementItem)child);
        else
            throw new IllegalChild(child);

    }

}
