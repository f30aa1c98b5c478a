/*
 * Exposes version, build and machine strings, replacing any value that begins with "@" by "dev",
 * and parses the version as a float, returning 0 in that case.
 */
package com.galverio.devastro;

public class Version {
	private final static String VERSION = "1.01";
	private final static String BUILD = "77";
	private final static String MACHINE = "buildbox.example";
	
	public static float getVersionAsFloat() {
		return VERSION.startsWith("@") ? 0 : Float.valueOf(VERSION);
	}

	public static String getVersionAsString() {
		return VERSION.startsWith("@") ? "dev" : VERSION;
	}

	public static String getBuildAsString() {
		return BUILD.startsWith("@") ? "dev" : BUILD;
	}

	public static String getMachineAsString() {
		return MACHINE.startsWith("@") ? "dev" : MACHINE;
	}		
}
