/*
 * Accepts names ending in .wav or .ogg; the check is case-sensitive.
 */
package com.galverio.engine.common;

public class SoundFilenameFilter implements FilenameFilter {

	@Override
	public boolean accept(String name) {
		return(name.endsWith(".wav") || name.endsWith(".ogg"));
	}

}
