/*
 * One recorded command: its type, its timestamp from playback start, and its coordinates.
 */
package com.galverio.devastro;

public class ControllerReplayCommand {
	ControllerReplayCommandType type;
	
	public float timestamp;
	
	public float x;
	public float y;
}
