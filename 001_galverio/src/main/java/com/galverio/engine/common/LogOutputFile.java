/*
 * Appends log messages at or above a threshold priority to a file, each prefixed with the
 * bracketed time.
 */
package com.galverio.engine.common;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class LogOutputFile implements LogOutput {
	private PrintStream printStream;
	private int threshold;
	
	public LogOutputFile(String filename, int threshold) throws FileNotFoundException {
		this.threshold = threshold;
		// The true flag opens the file for appending, so earlier content is kept.
		printStream = new PrintStream(new FileOutputStream(filename, true));
	}
	
	@Override
	public void print(String time, String message, int priority) {
		if (priority >= threshold) {
			printStream.print("[" + time + "] " + message);
		}		
	}
}
