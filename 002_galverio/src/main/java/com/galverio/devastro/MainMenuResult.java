/*
 * Choices the main menu returns; WAIT means nothing chosen yet.
 */
package com.galverio.devastro;

public enum MainMenuResult {
	NEW_GAME, LOAD_GAME, OPTIONS, CREDITS, QUIT, WAIT, LEVEL_EDITOR, SPRITE_EDITOR, LEVEL_CAPTURE, UNLOCK
}
