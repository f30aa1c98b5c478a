/*
 * Whether the cutscene curtain is rolling in or out.
 */
package com.galverio.devastro;

public enum CutsceneCurtainState {
	SHOW,
	HIDE
}
