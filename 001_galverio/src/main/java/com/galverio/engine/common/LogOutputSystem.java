/*
 * Prints messages at or above a threshold to the console: error, warning and fatal messages go to
 * standard error and the rest to standard output.
 */
package com.galverio.engine.common;

import java.io.PrintStream;

public class LogOutputSystem implements LogOutput {
    private int threshold;
    
    public LogOutputSystem(int threshold) {
        this.threshold = threshold;
    }
    
    @Override
    public void print(String date, String message, int priority) {    
        if (priority >= threshold) {
            output(priority).print("[" + date + "] " + message);
        }
    }

    private PrintStream output(int priority) {
        switch (priority) {
        case Log.PRIORITY_ERROR:
        case Log.PRIORITY_WARN:
        case Log.PRIORITY_FATAL:
            return System.err;
        case Log.PRIORITY_DEBUG:
        case Log.PRIORITY_INFO:
        case Log.PRIORITY_ALL:   
            return System.out;
        }
        // Any other priority, such as 25000, falls through to standard output.
        return System.out;    
    }
    
}
