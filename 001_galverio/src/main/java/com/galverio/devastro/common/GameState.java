/*
 * Lifecycle states of a game; GameHost.update acts on all but PLAYING and CUTSCENE.
 */
package com.galverio.devastro.common;

public enum GameState
{
	PLAYING,
	CUTSCENE,
	COMPLETED,
	DEMO_COMPLETED,
	CUTSCENE_COMPLETED,
	FAILED,
	CANCELLED,
}
