/*
 * Reports completion as an int; PreloadManager gives it as a percentage.
 */
package com.galverio.devastro;

public interface Progress {
	
	int getProgress();
	
}
