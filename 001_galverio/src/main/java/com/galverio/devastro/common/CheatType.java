/*
 * Cheats, each pairing a code string with the dictionary key of its description.
 */
package com.galverio.devastro.common;

public enum CheatType {
	GOD("cscgod", "CheatGodMode"),
	GRENADES("cscammo", "CheatInfiniteGrenades");
	
	public String code;
	public String descriptionKey;
	
	CheatType(String _code, String _descriptionKey) {
		code = _code;
		descriptionKey = _descriptionKey;
	}
}
