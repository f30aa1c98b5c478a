/*
 * Names three game view kinds: NORMAL, DEMO and CAPTURE.
 */
package com.galverio.devastro;

public enum GameViewType {
	NORMAL,
	DEMO,
	CAPTURE
}
