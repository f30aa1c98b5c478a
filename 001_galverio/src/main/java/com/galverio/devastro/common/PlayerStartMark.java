/*
 * A map mark that reads an optional recruit id and uniform flag from its property map. It falls
 * back to a freshly issued id when the map leaves the id out.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class PlayerStartMark extends Mark {

	private int recruitId;
	private boolean useBlueUniform;
	
	public PlayerStartMark(GameContext gameContext, HashMap<String, PropertyValue> markProperties) {
		super(gameContext, markProperties);
		
		if (markProperties.containsKey("recruitId")) {
			recruitId = markProperties.get("recruitId").toInt();
		}
		
		if (markProperties.containsKey("useBlueUniform")) {
			useBlueUniform = markProperties.get("useBlueUniform").toBoolean();
		}
		
		// A recruitId of zero, whether set explicitly or left by a missing key, counts as unset,
		// so a map cannot keep id 0.
		if (recruitId == 0) {
			// no id given by the map, assign a fresh one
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
