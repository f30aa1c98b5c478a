/*
 * Cheats toggled by typing each code; the description appears in the on/off notification.
 */
package com.galverio.devastro;

public enum CheatType {
	
	GOD("cscgod", "God mode"),
	GRENADES("cscammo", "Infinite grenades"),
	EDITORS("cscedit", "Content editing");

	public String code;
	public String description;
	
	CheatType(String code, String description) {
		this.code = code;
		this.description = description;
	}
}
