/*
 * Extends Actor with an integer id and a hidden flag.
 */
package com.galverio.devastro;

public interface CutsceneActor extends Actor {
	int getId();
	boolean isHidden();
}
