/*
 * Keyboard item with a spacePressed flag and a duration.
 */
package com.galverio.devastro;

public class CutsceneItemKeyboard extends CutsceneItem {
	public boolean spacePressed;
	public float duration;
}
