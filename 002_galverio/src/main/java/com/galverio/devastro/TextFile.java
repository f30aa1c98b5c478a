package com.galverio.devastro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads text resources written in the game's text charset (TextFileCharset).
 */
public class TextFile
{
	/* Returns the lines of the resource, without line terminators. */
	public static String[] readLines(String resourceName) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(Resources.open(resourceName),
				TextFileCharset.getCharset()));
		ArrayList<String> lines = new ArrayList<String>();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			reader.close();
		}
		return lines.toArray(new String[lines.size()]);
	}
}
