/*
 * Outcome of one statistics-screen frame: stay, open the play menu, or go to the game.
 */
package com.galverio.devastro.common;

public enum MissionStatisticsScreenResult {
	NONE,
	PLAY_MENU,
	GAME
}
