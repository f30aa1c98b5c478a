/*
 * Builds each message, with the caller location at debug level or below and any exception traces,
 * into one shared buffer. It then hands the text and a timestamp to every registered output, and
 * each output may filter on the priority. Priorities are ordered numbers where higher means more
 * severe, and each public method only picks one. print is synchronized because the buffer is
 * shared static state.
 */
package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Central logging class.
 * 
 * Contains several static functions that write the passed text, an optional exception
 * stack trace and, in debug mode, the calling source location to all registered outputs.
 * Other outputs can be added.
 */
public class Log {
    /**
     * Values are spaced by 10000; the shown outputs compare with >=, so a threshold of
     * PRIORITY_WARN passes warn, error and fatal.
     */
    public static final int PRIORITY_FATAL = 50000;
    public static final int PRIORITY_ERROR = 40000;
    public static final int PRIORITY_WARN = 30000;
    public static final int PRIORITY_INFO = 20000;
    public static final int PRIORITY_DEBUG = 10000;
    public static final int PRIORITY_ALL = 0;

    /**
     * Outputs are called in registration order; with none registered, each message is built and
     * then dropped.
     */
    private static ArrayList<LogOutput> logOutputs = new ArrayList<LogOutput>();
    /**
     * Reused buffer, emptied at the start of each print call and only touched inside that
     * synchronized method.
     */
    private static StringBuilder line = new StringBuilder(256);

    public static void addOutput(LogOutput output) {
        logOutputs.add(output);
    }

    private static synchronized void print(Object text, Throwable throwable, int priority) {
        line.delete(0, line.length());
        line.append(text);

        // Only DEBUG and ALL reach this step. The first frame that has a file name and lies
        // outside Log and Thread is the caller.
        if (priority <= PRIORITY_DEBUG) { // add caller location to each log event, but only in debug mode
            for (StackTraceElement se : Thread.currentThread().getStackTrace()) {
                if (se.getFileName() != null && !se.getClassName().equals(Log.class.getName()) && !se.getClassName().equals(Thread.class.getName())) {
                    line.append(" (");
                    line.append(se.getFileName());
                    line.append(":");
                    line.append(se.getLineNumber());
                    line.append(")");
                    break;
                }
            }
        }

        // A newline ends the message even without a throwable, so outputs can print the text as
        // is.
        line.append('\n');
        if (throwable != null) {
            line.append(throwable.toString());
            line.append('\n');
            for (StackTraceElement e : throwable.getStackTrace()) {
                line.append(e.toString());
                line.append('\n');
            }
            // Only one level of cause is written; deeper causes are not included.
            if (throwable.getCause() != null) {
                line.append("Caused by:\n");
                line.append(throwable.getCause().toString());
                line.append('\n');
                for (StackTraceElement e : throwable.getCause().getStackTrace()) {
                    line.append(e.toString());
                    line.append('\n');
                }
            }
        }

        // One timestamp is taken after formatting and shared by every output for this message.
        String prefix = DateFormat.format(Calendar.getInstance());
        for (LogOutput output : logOutputs)
            output.print(prefix, line.toString(), priority);
    }

    public static void error(Object message) {
        print(message, null, Log.PRIORITY_ERROR);
    }

    public static void error(Object message, Throwable exception) {
        print(message, exception, Log.PRIORITY_ERROR);
    }

    public static void debug(Object message) {
        print(message, null, Log.PRIORITY_DEBUG);
    }

    public static void debug(Object message, Throwable exception) {
        print(message, exception, Log.PRIORITY_DEBUG);
    }

    public static void warn(Object message) {
        print(message, null, Log.PRIORITY_WARN);
    }

    public static void warn(Object message, Throwable exception) {
        print(message, exception, Log.PRIORITY_WARN);
    }

    public static void info(Object message) {
        print(message, null, Log.PRIORITY_INFO);
    }

    public static void info(Object message, Throwable exception) {
        print(message, exception, Log.PRIORITY_INFO);
    }

}
