/*
 * Runs a script resource through the console one line at a time, skipping empty lines.
 */
package com.galverio.devastro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConsoleCommandScript {
	/**
	 * Returns false only when reading throws IOException; any lines already run before the error
	 * keep their effect.
	 */
	public static boolean run(String fileName) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(Resources.open(fileName)));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0) {
					Console.run(line);
				}
			}
		} catch (IOException e) {
			Console.print("Error while executing script " + fileName);
			return false;
		}
		return true;
	}

}
