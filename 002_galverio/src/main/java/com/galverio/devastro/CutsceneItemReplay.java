/*
 * Replay item naming a replay, an actor id and the mouse icon flag.
 */
package com.galverio.devastro;

public class CutsceneItemReplay extends CutsceneItem {
	public String replayName;
	public int actorId;
	public boolean showMouseIcon;
}
