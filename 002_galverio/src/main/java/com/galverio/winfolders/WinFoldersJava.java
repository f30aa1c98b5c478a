package com.galverio.winfolders;

import java.io.File;

/**
 * Class for accessing special folders on Windows. This is a JNI bridge to the CSIDL constants in shlobj.h on Windows.
 */
public class WinFoldersJava {
	/**
	 *  Flag toggling whether the JNI dll has been initialized or not.
	 */
	private static boolean initialized = false;

	/**
	 * The file system directory used to store the documents of the current user.
	 */
	public static final int CSIDL_PERSONAL        = 5;
	
	/**
	 *  The file system directory that serves as a data repository for local applications.
	 */
	public static final int CSIDL_LOCAL_APPDATA   = 28;
	
	/**
	 * The file system directory that contains the current user's My Pictures directory.
	 */
	public static final int CSIDL_MYPICTURES      = 0x0027;
	
	/**
	 * The file system directory containing application data for all users.
	 */
	public static final int CSIDL_COMMON_APPDATA  = 0x0023;
	
	/**
	 * The file system directory that contains documents that are common to all users.
	 */
	public static final int CSIDL_COMMON_DOCUMENTS= 0x002E;

	/* Native functions */
	/**
	 * Function used to return a special folder path.
	 * 
	 * @param special_folder Identifier of the special folder whose path we wish to request.
	 * @return String with the path to the requested special folder.
	 */
	public native static String getSpecialFolderPath(int special_folder);

	/**
	 * Initializes the Windows special folder API.
	 */
	public static void initialize() {
		// The flag makes repeated calls load the library only once; it is not synchronized across
		// threads.
		if (!initialized) {
			// The path is relative to the working directory, so the process has to start from the
			// folder holding native\win32.
			File dll = new File("native\\win32\\WinFoldersJava.dll");
			System.load(dll.getAbsolutePath());
			initialized = true;
		}
	}
	
	// Test main for the JNI DLL
	public static void main (String args[]) {
		// The test entry point loads the library from the working directory itself, not from
		// native\win32 as initialize does.
		System.load(new File("").getAbsolutePath() + "\\WinFoldersJava.dll");

		System.out.println("CSIDL_PERSONAL\t\t" + getSpecialFolderPath(CSIDL_PERSONAL));
		System.out.println("CSIDL_LOCAL_APPDATA\t" + getSpecialFolderPath(CSIDL_LOCAL_APPDATA));
		System.out.println("CSIDL_MYPICTURES\t" + getSpecialFolderPath(CSIDL_MYPICTURES));
		System.out.println("CSIDL_COMMON_APPDATA\t" + getSpecialFolderPath(CSIDL_COMMON_APPDATA));
		System.out.println("CSIDL_COMMON_DOCUMENTS\t" + getSpecialFolderPath(CSIDL_COMMON_DOCUMENTS));
	}
}
