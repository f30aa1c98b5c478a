/*
 * Base for one parsed soundscape script step; run applies it to a player.
 */
package com.galverio.devastro.common;

public abstract class SoundScapeInstruction {
	public abstract void run(SoundScapePlayerInterface player);
}
