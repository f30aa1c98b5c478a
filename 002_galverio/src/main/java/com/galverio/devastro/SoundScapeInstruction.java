/*
 * One step of a soundscape script, whose run() carries out the step by calling the matching player
 * method.
 */
package com.galverio.devastro;

public abstract class SoundScapeInstruction {
	abstract public void run(SoundScapePlayerInterface player);
}
