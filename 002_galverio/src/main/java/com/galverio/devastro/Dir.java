/*
 * Lists a directory's entries through Resources, falling back to one name per line from a preload
 * file when no listing is returned.
 */
package com.galverio.devastro;

import java.io.FilenameFilter;
import java.io.IOException;

public class Dir {
	
	public static String [] list (String dir, FilenameFilter filter, String preloadsFilename) {
		String [] dirList = Resources.dirList (dir, filter);
		
		if (dirList == null) {
			if (preloadsFilename != null) {
				try {
					dirList = TextFile.readLines (preloadsFilename);
				}
				catch (IOException ioex) {
					// A read failure is only logged, so the caller still gets null.
					Log.error ("Error reading preload list from " + preloadsFilename, ioex);
				}
			}
		}
		
		return dirList;
	}
	
	public static String [] list (String dir, FilenameFilter filter) {
		// Without a preload file, a null listing is returned unchanged.
		return list (dir, filter, null);
	}

}
