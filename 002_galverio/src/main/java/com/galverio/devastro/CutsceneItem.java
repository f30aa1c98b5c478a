/*
 * Base type for cutscene items; every item carries a timestamp.
 */
package com.galverio.devastro;

public class CutsceneItem {
	public float timestamp;
}
