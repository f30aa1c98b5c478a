/*
 * Builds a player start mark from a map of named properties, reading an optional recruit id and
 * blue-uniform flag; if the id is absent or zero, RecruitId.next() supplies one.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class PlayerStartMark extends Mark implements Actor {
	
	private int recruitId;
	private boolean useBlueUniform;
	
	
	public PlayerStartMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		super(gameContext, properties);
		if (properties.containsKey("recruitId")) {
			recruitId = properties.get("recruitId").toInt();
		}
		if (properties.containsKey("useBlueUniform")) {
			useBlueUniform = properties.get("useBlueUniform").toBoolean();
		}
		// Zero is the int default, so a missing "recruitId" property and an explicit 0 both take
		// this path.
		if (recruitId == 0) {
			recruitId = RecruitId.next();
		}
	}
	
	public int getRecruitId() {
		return recruitId;
	}
	
	public boolean useBlueUniform() {
		return useBlueUniform;
	}
	
}
