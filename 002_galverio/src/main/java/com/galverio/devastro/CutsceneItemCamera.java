/*
 * Camera item whose target point starts at the origin (0, 0).
 */
package com.galverio.devastro;

public class CutsceneItemCamera extends CutsceneItem {
	public Point target;
	
	public CutsceneItemCamera() {
		target = new Point(0, 0);
	}
}
