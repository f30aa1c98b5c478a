package com.galverio.devastro.common;

/**
 * State of impostor recruit. NPC recruit for cutscenes.
 */
public enum RecruitImpostorState {
	/** Do nothing, wait for trigger to get going. */
	IDLE,
	/** Walking along the path. */
	WALKING
}
