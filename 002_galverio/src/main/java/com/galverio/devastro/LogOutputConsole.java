/*
 * Sends each log line to standard output or standard error by its priority, printing it as given
 * with no extra newline.
 */
package com.galverio.devastro;

import java.io.PrintStream;

/**
 * Log output to the console (stdout and stderror).
 */
public class LogOutputConsole implements LogOutput {
    @Override
    public void print(String message, int priority) {
        output(priority).print(message);
    }

    private PrintStream output(int priority) {
        switch (priority) {
            case Log.PRIORITY_INFO:
            case Log.PRIORITY_DEBUG:
            case Log.PRIORITY_ALL:
                return System.out;

            // Warnings, errors and fatal messages go to standard error.
            case Log.PRIORITY_WARN:
            case Log.PRIORITY_ERROR:
            case Log.PRIORITY_FATAL:
                return System.err;

            // Any other priority value falls back to standard output.
            default:
                return System.out;
        }
    }
}
