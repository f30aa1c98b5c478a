/*
 * Classifies the running platform from the os.name and path.separator system properties and
 * decides which platform types the game accepts.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

/**
 * Helper methods for working with current operating system.
 *
 */
public class OperatingSystem {
	
	public static OperatingSystemType getOsType() {
		String osName = System.getProperty("os.name").toLowerCase();
		String pathSep = System.getProperty( "path.separator" );
		
		// Checks run in order and the first match wins; "Windows XP" lowercases to "windows xp",
		// contains "xp" and gives WINDOWS_NT, while a Windows name without xp, 2000 or nt gives
		// WINDOWS_9X.
		if (osName.indexOf("windows") > -1) {
			if (osName.indexOf("xp") > -1 || osName.indexOf("2000") > -1 || osName.indexOf("nt") > -1) {
				return OperatingSystemType.WINDOWS_NT;
			}
			else {
				return OperatingSystemType.WINDOWS_9X;
			}
		}
		else if (osName.indexOf("os/2") > -1) {
			return OperatingSystemType.OS2;
		}
		else if (osName.indexOf("netware") > -1) {
			return OperatingSystemType.NETWARE;
		}
		else if (osName.indexOf("mac") > -1) {
			// For example, "Mac OS X" lowercases to a name ending in x and gives MAC_OSX.
			if (osName.endsWith("x")) {
				return OperatingSystemType.MAC_OSX;
			}
			return OperatingSystemType.MAC;
		}
		else if (pathSep.equals( ":" )) {
			return OperatingSystemType.UNIX;
		}
		return OperatingSystemType.UNKNOWN;
	}
	
	public static boolean isSupported(OperatingSystemType osType) {
		switch (osType) {
			case WINDOWS_NT:
			case WINDOWS_9X:
			case MAC_OSX:
				return true;
			case UNIX:
				return true;
			case NETWARE:
			case OS2:
			case MAC:
				return false;
			// UNKNOWN lands here and is logged before being rejected.
			default:
				Logger.getRootLogger().debug("Unknown OS type.");
				return false;
		}
	}
	
}
