/*
 * Movement states cycled by Robot: waiting, walking to a mark, pausing at one.
 */
package com.galverio.devastro;

public enum RobotState {
	
	IDLE, WALKING, TURNING
}
