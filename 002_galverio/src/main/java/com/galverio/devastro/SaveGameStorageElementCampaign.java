/*
 * Parser node for a campaign tag. It collects nested level nodes and the name attribute, and
 * rejects any other child or attribute with IllegalChild or IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class SaveGameStorageElementCampaign extends ElementAdapter {
	public ArrayList<SaveGameStorageElementLevel> levels = new ArrayList<SaveGameStorageElementLevel>();
	public String name;

	public SaveGameStorageElementCampaign(String elemName) {
		super(elemName);
	}

	@Override
	public void addChild(Element child) throws IllegalChild {
		if(child instanceof SaveGameStorageElementLevel){
			levels.add((SaveGameStorageElementLevel)child);
		}else{
			throw new IllegalChild(child);
		}
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		// A campaign without a name keeps null, and load then records its levels under a null
		// campaign key.
		if(attrib.equals("name")){
			name = value;
		}else{
			throw new IllegalAttrib(attrib, value);
		}
	}
}
