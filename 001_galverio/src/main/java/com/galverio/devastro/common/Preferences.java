/*
 * Fixed game settings: a language code, sound buffer and channel limits, and the virtual and
 * physical screen sizes, both 800 by 600 here.
 */
package com.galverio.devastro.common;

/** 
 * Game preferences
 */
public class Preferences {

	public final static String language = "en";

	public final static int maxSoundBuffers = 512;
	public final static int maxSoundChannels = 32;

	public final static int virtualScreenWidth = 800;
	public final static int virtualScreenHeight = 600;

	public final static int physicalScreenWidth = 800;
	public final static int physicalScreenHeight = 600;

}
