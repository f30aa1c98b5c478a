/*
 * Five named behaviour states, covering idling, roaming, approaching, attacking and being dead.
 */
package com.galverio.devastro.common;

public enum BrainState {
	IDLE, ROAM,
	APPROACH, ATTACK, 
	DEAD
}
