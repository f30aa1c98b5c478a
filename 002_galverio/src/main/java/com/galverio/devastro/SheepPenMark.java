/*
 * Mark subtype that a Sheep links as its pen, with nothing added.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class SheepPenMark extends Mark {

	public SheepPenMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		super(gameContext, properties);
	}

}
