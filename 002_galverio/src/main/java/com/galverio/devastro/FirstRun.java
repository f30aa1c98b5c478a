package com.galverio.devastro;

/**
 * Reads a property that indicates if it's a first run of the game.
 */

public class FirstRun {
	private static boolean isFirstRun; 
	
	static {
		isFirstRun = Preferences.getInstance().get("firstRun") == null;
	}
	
	
	/**
	 * Sets a property so that next runs are no longer considered first
	 */
	public static void save() {
		Preferences.getInstance().set("firstRun", "0");
	}
	
	
	/**
	 * Returns true if this is a first run of the game
	 */
	public static boolean isFirstRun() {
		return isFirstRun;
	}
}
