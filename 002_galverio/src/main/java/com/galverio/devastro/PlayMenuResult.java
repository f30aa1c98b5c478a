/*
 * Choices of the in-game menu; WAIT means no choice this frame.
 */
package com.galverio.devastro;

public enum PlayMenuResult
{
	PLAY,
	SAVE,
	OPTIONS,
	MAIN_MENU,
	WAIT
}
