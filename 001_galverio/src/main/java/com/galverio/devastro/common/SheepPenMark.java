/*
 * A map mark that a Sheep links to through its linkPen id and heads for when scared nearby.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class SheepPenMark extends Mark {

	// Public Constructor ------------------------------------------------------
	
	public SheepPenMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		super(gameContext, properties);
	}
	
}
