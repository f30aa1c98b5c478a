/*
 * Accepts filenames ending with the given suffix; the match is case-sensitive and adds no dot.
 */
package com.galverio.engine.common;

public class FilenameFilterExtension implements FilenameFilter {
	public FilenameFilterExtension(String extension) {
		this.extension = extension;
	}
	
	
	public boolean accept(String filename) {
		return filename.endsWith(extension);
	}
	
	
	private String extension;
}
