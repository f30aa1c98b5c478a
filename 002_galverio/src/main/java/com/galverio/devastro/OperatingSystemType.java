package com.galverio.devastro;

/**
 * Stores different types of operating systems.
 */
public enum OperatingSystemType {
	WINDOWS_NT,
	WINDOWS_9X,
	MAC_OSX,
	MAC,
	UNIX,
	OS2,
	NETWARE,
	UNKNOWN
}
