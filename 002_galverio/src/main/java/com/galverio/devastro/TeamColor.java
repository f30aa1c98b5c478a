package com.galverio.devastro;

/**
 * Colors identifying team membership.
 */
public enum TeamColor {
	/**
	 * Declaration order is the fallback order used by TeamList.assignColor.
	 */
	BLUE,
	RED,
	YELLOW,
	GREEN,
	PINK,
	ORANGE
}
