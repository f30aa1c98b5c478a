/*
 * Finish item holding a list of finish commands, created empty.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class CutsceneItemFinish extends CutsceneItem {
	public ArrayList<CutsceneItemFinishCommand> commands;
	
	public CutsceneItemFinish() {
		commands = new ArrayList<CutsceneItemFinishCommand>();
	}
}
