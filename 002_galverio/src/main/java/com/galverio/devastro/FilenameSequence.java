/*
 * Reserves the first unused numbered filename by formatting 1, 2, 3 and so on into a printf-style
 * pattern and creating each file until one is new; returns null on an I/O error.
 */
package com.galverio.devastro;

import com.galverio.cformat.PrintfFormat;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class FilenameSequence {

	public static String next(String pattern) {
		int count = 0;
		String filename = "";
		PrintfFormat format = new PrintfFormat(pattern);
		
		try {
			do {
				count++;
				filename = format.tostr(count);
			} while(!new File(filename).createNewFile());
		} catch (IOException e) {
			Logger.getRootLogger().debug("File.createNewFile( " + filename + " ) failed");
			return null;
		}
		return filename;
	}

}
