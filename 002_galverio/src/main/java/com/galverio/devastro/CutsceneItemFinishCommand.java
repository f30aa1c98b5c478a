/*
 * Finish command: its type, an actor id, and x and y values.
 */
package com.galverio.devastro;

public class CutsceneItemFinishCommand {
	public CutsceneItemFinishCommandType commandType;
	public int actorId;
	public float x;
	public float y;
}
