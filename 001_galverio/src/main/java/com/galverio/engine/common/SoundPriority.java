/*
 * Playback priority levels as plain ints, from LOWEST (1) to HIGHEST (5).
 */
package com.galverio.engine.common;

public class SoundPriority {
	/** [1..5] lowest to highest */
	public static int LOWEST = 1;
	public static int LOW = 2;
	public static int NORMAL = 3;
	public static int HIGH = 4;
	public static int HIGHEST = 5;
}
