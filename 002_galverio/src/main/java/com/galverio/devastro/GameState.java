package com.galverio.devastro;

/**
 * Possible states for Game object.
 */
public enum GameState
{
	/** Action is on */
	PLAYING,

	/** Player has gained control over the level, but cutscene is still playing */
	CUTSCENE,

	/** All objectives accomplished at a time */
	COMPLETED,

	/** Demo has finished playing */
	DEMO_COMPLETED,

	/** Cutscene has finished playing */
	CUTSCENE_COMPLETED,

	/** Player has failed some mission objectives */
	FAILED,

	/** User has exited the level on its own */
	CANCELLED
}
