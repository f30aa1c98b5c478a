/*
 * Chooses per-OS directories for logs, screenshots and config. Normal runs use the user home
 * folder or a Windows special folder. With Debug enabled, relative project folders are used
 * instead. On Mac OS X the debug switch is ignored for logs and screenshots but applies to config.
 */
package com.galverio.devastro;

import com.galverio.winfolders.WinFoldersJava;

public class SystemFolders {

	/**
	 * Read once when the class loads, so every call takes the same OS branch.
	 */
	private static OperatingSystemType osType = OperatingSystem.getOsType();
	
	public static String getLogDirectory() {
		switch (osType) {
		case MAC_OSX:
			return System.getProperty("user.home") + "/Library/Preferences/Devastro/Logs/";
		// Both Windows types share one branch.
		case WINDOWS_9X:
		case WINDOWS_NT:
			// 35: Windows CSIDL special folder id
			if (!Debug.enabled())
				return WinFoldersJava.getSpecialFolderPath(35) + "\\Devastro\\Logs\\";
			else
				return "log/";
		case UNIX:
			if (!Debug.enabled())
				return System.getProperty("user.home") + "/Devastro/Logs/";
			else
				return "log/";
		// OS types not matched above always get relative folders, whatever the Debug setting.
		default:
			return "log/";
		}
	}
	
	public static String getScreenshotsDirectory() {
		// A devconfig name gives debug screenshots their own folder, e.g. "test" gives
		// "shots.test/"; without one the folder is "shots/".
		String devconfig = Debug.getDevconfig();
		if (devconfig != null)
			devconfig = "." + devconfig;
		else
			devconfig = "";
		
		switch (osType) {
		case MAC_OSX:
			return System.getProperty("user.home") + "/Library/Preferences/Devastro/Screenshots/";
		case WINDOWS_9X:
		case WINDOWS_NT:
			// 5: Windows CSIDL special folder id
			if (!Debug.enabled())
				return WinFoldersJava.getSpecialFolderPath(5) + "\\Devastro\\Screenshots\\";
			else
				return "shots" + devconfig + "/";
		case UNIX:
			if (!Debug.enabled())
				return System.getProperty("user.home") + "/Devastro/Screenshots/";
			else
				return "shots" + devconfig + "/";
		default:
			return "shots" + devconfig + "/";
		}
	}
	
	public static String getConfigDirectory() {
		switch (osType) {
		case MAC_OSX:
			if (!Debug.enabled())
				return System.getProperty("user.home") + "/Library/Preferences/Devastro/Config/";
			else
				return "config/";
		case WINDOWS_9X:
		case WINDOWS_NT:
			// Uses the same folder id as the log directory, so logs and config share a Windows
			// parent folder.
			if (!Debug.enabled())
				return WinFoldersJava.getSpecialFolderPath(35) + "\\Devastro\\Config\\";
			else
				return "config/";
		case UNIX:
			if (!Debug.enabled())
				return System.getProperty("user.home") + "/Devastro/Config/";
			else
				return "config/";
		default:
			return "config/";
		}
	}
	
}
