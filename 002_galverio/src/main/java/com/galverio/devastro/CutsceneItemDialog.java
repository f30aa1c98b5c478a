/*
 * Dialog item naming a dialog, with a mapActors flag and an actor id map that starts empty.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class CutsceneItemDialog extends CutsceneItem {
	public String dialogName;
	public boolean mapActors;
	public HashMap<Integer, Integer> actorIdMap;
	
	public CutsceneItemDialog() {
		actorIdMap = new HashMap<Integer, Integer>();
	}
}
