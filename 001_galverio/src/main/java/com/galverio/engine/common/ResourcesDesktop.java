package com.galverio.engine.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Desktop resource access. A file is looked up first on the classpath, under a leading slash, and
 * then as a plain filesystem path. Directory listing reads only the filesystem.
 */
public class ResourcesDesktop extends Resources {
	@Override
	public InputStream open (String filename) throws IOException {
		// Check inside jar
		InputStream in = ResourcesDesktop.class.getResourceAsStream("/" + filename);
		// A classpath hit wins, so a file present in both places is read from the jar.
		if (in != null) return in;

		// Check on filesystem
		return new FileInputStream(filename);
	}
	
	@Override
	public boolean exists(String filename) {
		// Check inside jar, then on filesystem
		return ResourcesDesktop.class.getResource("/" + filename) != null || new File(filename).isFile();
	}

	@Override
	public ArrayList<String> dirList(String path, FilenameFilter filter) {
		File dir = new File(path);
		String[] content = dir.list(); 
		// A path that is not a readable directory yields null, not an empty list.
		if (content == null) return null;
		ArrayList<String> result = new ArrayList<String>();
		for (String item: content) {
			// A null filter keeps every entry.
			if (filter == null || filter.accept(item)) {
				result.add(item);
			}
		}
		return result;
	}
}
