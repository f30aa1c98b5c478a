/*
 * Builds one dialog cutscene item from an XML element. Attributes set the item's timestamp, dialog
 * source and actor-mapping flag, and actor child elements are collected as they are added. close
 * then copies each collected dialog id to actor id pair into the item's map. An unknown attribute
 * raises IllegalAttrib, and an unknown child raises IllegalChild.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CutsceneLoaderElementDialog extends ElementAdapter {
	public CutsceneItemDialog dialog = new CutsceneItemDialog();

    public ArrayList<CutsceneLoaderElementActor> actorMappings = new ArrayList<CutsceneLoaderElementActor>();
	
	public CutsceneLoaderElementDialog(String elemName) {
		super(elemName);
	}
    
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("timestamp")) {
            dialog.timestamp = Float.valueOf(value);
        } else if (attrib.equals("source")) {
            dialog.dialogName = value;
        } else if (attrib.equals("mapActors")) {
            dialog.mapActors = BooleanParser.valueOf(value);
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }

    public void addChild(Element child) throws IllegalChild {
        if (child instanceof CutsceneLoaderElementActor) {
        	CutsceneLoaderElementActor actorElement = (CutsceneLoaderElementActor) child;
        	actorMappings.add(actorElement);
        } else {
            throw new IllegalChild(child);
        }
    }
    
    /**
     * Copies the mappings in child order, so a later actor with the same dialog id overwrites an
     * earlier one in the map.
     */
    public void close() {
    	for (CutsceneLoaderElementActor actorElement : actorMappings) {
    		dialog.actorIdMap.put(actorElement.dialogId, actorElement.actorId);
    	}
    }
}
