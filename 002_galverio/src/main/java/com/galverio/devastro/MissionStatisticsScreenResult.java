/*
 * Outcome of one frame of the statistics screen: stay, go to the menu, or continue.
 */
package com.galverio.devastro;

public enum MissionStatisticsScreenResult
{
	NONE,
	PLAY_MENU,
	GAME
}
