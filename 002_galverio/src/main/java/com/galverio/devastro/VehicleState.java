package com.galverio.devastro;

public enum VehicleState {
	/**
	 * Enum of vehicle lifecycle states.
	 */
	IDLE,			// Waiting for recruits
	ENTERING,		// Recruits entering
	DRIVING,		// Recruits in, moving
	LEAVING,		// Recruits leaving
}
