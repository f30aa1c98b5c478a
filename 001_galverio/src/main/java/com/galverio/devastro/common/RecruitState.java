package com.galverio.devastro.common;

/**
 * Possible states of the recruit.
 */
public enum RecruitState {
	/** Following leader or moving on blank position selected by player. */
	FOLLOW_LEADER,
	/** Move to specified target on the map. */
	GOTO,
	/** No leader specified, try find one.*/
	FIND_NEW_LEADER
}
