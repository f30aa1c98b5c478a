/*
 * Channel priorities in ascending order. The pool receives each value's ordinal, so the order of
 * the constants matters.
 */
package com.galverio.devastro;

public enum SoundPriority {

	LOWEST,
	LOW,
	NORMAL,
	HIGH,
	HIGHEST;
	
}
