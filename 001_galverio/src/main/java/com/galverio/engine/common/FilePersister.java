/*
 * Saves and loads objects as XML with the Simple XML Persister, and writes or reads plain text
 * files line by line. Each method catches every exception, logs it and reports failure by
 * returning false or null instead of throwing.
 */
package com.galverio.engine.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.core.Persister;

public class FilePersister {
	public static <T> boolean write(T t, String path, String filename) {
		try {
			new File(path).mkdirs();
			// The target is path and filename joined with nothing between them, so path must end
			// with a separator; mkdirs above creates the directory first.
			new Persister().write(t, new File(path + filename));
			return true;
		}
		catch(Exception e) {
			Log.error("Error writing " + path + filename, e);
			return false;
		}
	}


	public static <T> T load(Class<T> c, String filename) {
		if (Resources.instance.exists(filename)) {
			try {
				// The false argument reads non-strictly, so the XML need not match every field of
				// c exactly.
				return new Persister().read(c, Resources.instance.open(filename), false);
			}
			catch(Exception e) {
				Log.debug("Error reading " + filename, e);
				return null;
			}	
		}
		else {
			// A missing resource and a failed parse both give null, so callers cannot tell them
			// apart from the result.
			return null;
		}
	}


	public static boolean write(Iterable<String> strings, String path, String filename) {
		try {
			new File(path).mkdirs();

			FileOutputStream stream = new FileOutputStream(path + filename);
			OutputStreamWriter out = new OutputStreamWriter(stream, "UTF-8");

			for (String s : strings) {
				out.write(s + "\n");
			}

			// The writer is closed before the stream so its buffered text is flushed into the
			// stream first.
			out.close();
			stream.close();
			return true;
		}
		catch(Exception e) {
			Log.error("Error writing " + path + filename, e);
			return false;
		}
	}


	public static List<String> read(String filename) {
		try {
			ArrayList<String> result = new ArrayList<String>();
			BufferedReader input =  new BufferedReader(new FileReader(filename));
			String line;
			while ((line = input.readLine()) != null) {
				result.add(line);
			}
			input.close();
			return result;
		}
		catch(Exception e) {
			Log.debug("Error reading " + filename + " - " + e.getMessage());
			// Null signals failure, while an empty file gives an empty list.
			return null;
		}
	}
}
