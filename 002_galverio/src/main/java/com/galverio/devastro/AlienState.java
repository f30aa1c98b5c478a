/*
 * States an alien moves through in Alien.think(), from idle to dead.
 */
package com.galverio.devastro;

public enum AlienState {
	IDLE,
	WALK_PATH,
	WALK_ENEMY,
	ATTACK,
	DEAD
}
