package com.galverio.devastro.common;

/**
 * Return values for the main menu
 *
 */
public enum MainMenuResult {
	NEW_GAME,
	LOAD_GAME,
	CREDITS,
	QUIT,
	
	/**
	 * WAIT means nothing was chosen in this frame.
	 */
	WAIT
}
