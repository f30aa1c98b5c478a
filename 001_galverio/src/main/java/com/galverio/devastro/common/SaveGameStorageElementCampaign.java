/*
 * Collects a campaign element's name attribute and its level children, which SaveGameStorage.load
 * reads to mark levels finished.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class SaveGameStorageElementCampaign  extends ElementAdapter {
    public ArrayList<SaveGameStorageElementLevel> levels;
    public String name;
    
    public SaveGameStorageElementCampaign(String elemName) {
        super(elemName);
        
        levels = new ArrayList<SaveGameStorageElementLevel>();
    }

    /**
     * Only level elements are accepted as children and only name as an attribute; anything else
     * throws IllegalChild or IllegalAttrib.
     */
    public void addChild(Element child) throws IllegalChild {
        if((Object)child instanceof SaveGameStorageElementLevel) {
            levels.add((SaveGameStorageElementLevel)(Object)child);
        } else {
            throw new IllegalChild(child);
        }
    }

    public void addAttrib(String attrib, String value)
            throws IllegalAttrib {
        if(attrib.equals("name")) {
            name = value;
        } else {
            throw new IllegalAttrib(attrib, value);
        }
    }
    
}
