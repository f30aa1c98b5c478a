/*
 * A loaded cutscene: its settings plus timed items, with finish items kept in a separate list.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class Cutscene {
	public float duration;
	public boolean quitOnFinish;
	public boolean cutsceneGameState;
	public ArrayList<CutsceneItem> items;
	public ArrayList<CutsceneItemFinish> itemsFinish;

	public Cutscene() {
		items = new ArrayList<CutsceneItem>();
		itemsFinish = new ArrayList<CutsceneItemFinish>();
	}
}
