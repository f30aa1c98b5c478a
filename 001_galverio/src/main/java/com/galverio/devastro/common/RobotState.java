/*
 * States of Robot's per-tick state machine, switched in think, findTarget, setPathMark and link.
 */
package com.galverio.devastro.common;

public enum RobotState {
	IDLE,
	WALKING,
	TURNING,
	SHOOTING_SONIC,
	SHOOTING_LASER
}
