/*
 * A Mark that reads the integer "linkNext" at construction and resolves it to the next LinkedMark
 * during link(), forming a chain walked with getNext().
 */
package com.galverio.devastro;

import java.util.HashMap;

public class LinkedMark extends Mark {
	protected int nextMarkId;
	protected LinkedMark nextMark = null;
    
    public LinkedMark(GameContext gc, HashMap<String, PropertyValue> elementProperties) {
		super(gc, elementProperties);

		load(elementProperties);
	}
	
	protected void load(HashMap<String, PropertyValue> elementProperties) {
		// Requires a "linkNext" property; a missing entry makes get return null before toInt is
		// called.
		nextMarkId = elementProperties.get("linkNext").toInt();
	}
	
	public LinkedMark getNext() {
	    return nextMark;
	}

    @Override
    public void link(HashMap<Integer, Actor> worldObjects) {
        super.link(worldObjects);
        
        // An id absent from the map leaves nextMark null, and an actor of another type fails the
        // cast.
        nextMark = (LinkedMark) worldObjects.get(nextMarkId);
    }
}
