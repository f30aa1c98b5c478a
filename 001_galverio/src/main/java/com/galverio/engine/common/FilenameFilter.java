/*
 * Decides, for each filename string, whether a filter accepts it.
 */
package com.galverio.engine.common;

public interface FilenameFilter {
	public boolean accept(String filename);
}
