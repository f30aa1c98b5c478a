/*
 * Replay command kinds; their names also serve as replay file element names.
 */
package com.galverio.devastro;

public enum ControllerReplayCommandType {
	START_SHOOTING,
	STOP_SHOOTING,
	THROW_GRENADE_NOCLICK,
	THROW_GRENADE,
	AIM_AT,
	GO_TO
}
