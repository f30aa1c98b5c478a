/*
 * Thunder item carrying a delay alongside its timestamp.
 */
package com.galverio.devastro;

public class CutsceneItemThunder extends CutsceneItem {
	public float delay;
}
