/*
 * Sound hooks that Button.process calls on a click and on hover.
 */
package com.galverio.devastro;

/**
 * Button sounds
 *
 */
public interface ButtonAudio
{
	void press();
	
	void hot();
}
