/*
 * States of a Sheep's think() state machine, set by link(), checkDanger(), park() and die().
 */
package com.galverio.devastro.common;

public enum SheepState {
	WALKING,
	PARKING,
	PARKED,
	SCARED,
	IDLE,
	DEAD
}
