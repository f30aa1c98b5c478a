/*
 * Music files with their looping flag; only the menu track loops, and mission completed and game
 * completed share one file.
 */
package com.galverio.devastro.common;

public enum MusicTrack {
	MENU("theme.ogg", true),
	MISSION_OBJECTIVES("predmisi.ogg", false),
	MISSION_COMPLETED("misevyhrana.ogg", false),
	MISSION_FAILED("miseprohrana.ogg", false),
	DEMO_COMPLETED("konecdema.ogg", false),
	GAME_COMPLETED("misevyhrana.ogg", false);
	
	public String filename;
	public boolean looped;
	
	private MusicTrack(String filename, boolean looped) {
		this.filename = filename;
		this.looped = looped;
	}
	
}
