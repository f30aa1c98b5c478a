/*
 * Sound item naming a sound, with x, y and a positioned flag.
 */
package com.galverio.devastro;

public class CutsceneItemSound extends CutsceneItem {
	public String soundName;
	public float x;
	public float y;
	public boolean positioned;
}
