/*
 * Finds the first unused numbered filename by formatting 1, 2, 3 and so on, creating each
 * candidate, and returns null on an I/O error.
 */
package com.galverio.engine.common;

import java.io.File;
import java.io.IOException;

public class FilenameSequence {
	public static String next(String format) {		
		String filename = "";
		int i = 0;
		while(true) {
			try {
				filename = String.format(format, ++i);
				if (new File(filename).createNewFile()) return filename;
			}
			catch(IOException e) {
				Log.debug("File.createNewFile( " + filename + " ) failed");
				return null;
			}			
		}
	}
}
