/*
 * Finish command kinds used by CutsceneItemFinishCommand.commandType.
 */
package com.galverio.devastro;

public enum CutsceneItemFinishCommandType {
	REMOVE,
	MOVE
}
