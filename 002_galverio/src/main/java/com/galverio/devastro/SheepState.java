/*
 * Behavior states of a Sheep; think and checkDanger choose movement and danger checks by them.
 */
package com.galverio.devastro;

public enum SheepState {
	WALKING,
	PARKING,
	PARKED,
	SCARED,   // Can park
	IDLE,
	DEAD
}
