/*
 * States between which the fur ball's think loop switches.
 */
package com.galverio.devastro.common;

public enum FurBallState {

	IDLE,
	FOLLOW_PATH,
	ATTACK_APPROACH,
	ATTACK_FIND,
	ATTACK
	
}
