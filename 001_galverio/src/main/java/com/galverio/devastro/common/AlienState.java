/*
 * Behaviour states that Alien.think() switches between on every tick.
 */
package com.galverio.devastro.common;

public enum AlienState {
	IDLE,
	ROAM,
	APPROACH,
	ATTACK,
	DEAD
}
