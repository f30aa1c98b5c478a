/*
 * Pairs each musical situation with a sound file and a flag for whether MusicPlayer loops it; only
 * MENU loops.
 */
package com.galverio.devastro;

/**
 * Labels music tracks by situation.
 */
public enum MusicTrack {
	MENU("theme.ogg", true),
	MISSION_OBJECTIVES("predmisi.ogg", false),	
	MISSION_COMPLETED("misevyhrana.ogg", false),
	MISSION_FAILED("miseprohrana.ogg", false),
	DEMO_COMPLETED("konecdema.ogg", false),
	/**
	 * Shares its file with MISSION_COMPLETED, but play compares enum constants, so switching
	 * between the two restarts the file.
	 */
	GAME_COMPLETED("misevyhrana.ogg", false);
	
	public String filename;
	public boolean looped;

	MusicTrack(String filename, boolean looped) {
		this.filename = filename;
		this.looped = looped;
	}
}
