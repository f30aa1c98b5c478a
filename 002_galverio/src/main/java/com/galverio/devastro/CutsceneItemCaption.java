/*
 * Caption item holding its text, timestamp and a duration.
 */
package com.galverio.devastro;

public class CutsceneItemCaption extends CutsceneItem {
	public String text;
	public float duration;
}
