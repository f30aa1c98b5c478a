package com.galverio.engine.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Platform access to bundled files through a global instance.
 */
public abstract class Resources {
	public static Resources instance;
	
	/**
	 * Returns an InputStream to read the file contents from.
	 * 
	 * @param filename
	 */
	public abstract InputStream open(String filename) throws IOException;
	
	public abstract boolean exists(String filename);
	
	/**
	 * Lists the names in a directory that pass the filter.
	 */
	public abstract ArrayList<String> dirList(String path, FilenameFilter filter);
}
