/*
 * Appends each log line to one file, ignoring its priority.
 */
package com.galverio.devastro;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class LogOutputFile implements LogOutput {
    private PrintStream printStream;

    public LogOutputFile(String filename) throws FileNotFoundException {
        // The true flag appends to an existing file instead of truncating it; an unopenable path
        // throws FileNotFoundException.
        printStream = new PrintStream(new FileOutputStream(filename, true));
    }

    @Override
    public void print(String message, int priority) {
        printStream.print(message);
    }
}
