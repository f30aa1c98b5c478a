package com.galverio.devastro;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Text message log.
 */
public class Log {
    /**
     * A name relative to the log directory. That directory path is expected to end with a
     * separator.
     */
    private static final String LOG_FILENAME = "Devastro.log";

    /**
     * A message is printed when currentPriority is less than or equal to the message's level. OFF
     * silences everything and ALL passes everything.
     */
    public static final int PRIORITY_OFF = Integer.MAX_VALUE;
    public static final int PRIORITY_FATAL = 50000;
    public static final int PRIORITY_ERROR = 40000;
    public static final int PRIORITY_WARN = 30000;
    public static final int PRIORITY_INFO = 20000;
    public static final int PRIORITY_DEBUG = 10000;

    public static final int PRIORITY_ALL = Integer.MIN_VALUE;

    private static boolean initialized = false;

    private static int currentPriority;
    private static ArrayList<LogOutput> logOutputs;
    private static StringBuilder line = new StringBuilder(256);

    private static LogOutputBuffer buffer;

    /**
     * Create log outputs.
     */
    public static void initialize() {
        // Calling initialize() again does nothing. Messages logged before it runs go straight to
        // stdout.
        if (initialized) return;

        // Assure that the default log directory exists.
        new File(SystemFolders.getLogDirectory()).mkdirs();

        // Debug builds log everything from DEBUG upward; other builds start at INFO.
        currentPriority = Debug.enabled() ? PRIORITY_DEBUG : PRIORITY_INFO;

        // Add log outputs.
        logOutputs = new ArrayList<LogOutput>();

        // Console output.
        logOutputs.add(new LogOutputConsole());

        // Keep some lines in memory.
        buffer = new LogOutputBuffer(50);
        logOutputs.add(buffer);

        // If we cannot write the log file, it's ok.
        try {
            // Without the file output, logging still goes to the console and the in-memory buffer.
            logOutputs.add(new LogOutputFile(SystemFolders.getLogDirectory() + LOG_FILENAME));
        } catch (FileNotFoundException e) {
            // Ignore.
        }

        initialized = true;
    }

    /**
     * get last log lines.
     *
     * @return list of last log lines.
     */
    public static ArrayList<String> getLogBuffer() {
        // This returns the live list, not a copy. It throws NullPointerException if called before
        // initialize().
        return buffer.getBuffer();
    }

    /**
     * Synchronized because every caller shares the single static builder stored in line.
     */
    private static synchronized void print(Object message, Throwable throwable, int priority) {
        line.delete(0, line.length());
        line.append('[');
        line.append(DateFormat.format(Calendar.getInstance()));
        line.append(']');
        line.append(' ');

        line.append(message);

        StackTraceElement[] stack;

        // Append file name and line number in debug builds.
        if (Debug.enabled()) {
            // Takes the first frame with a file name outside Log itself, which is the call site.
            // getStackTrace's own frame is skipped because it has no file name, or because its
            // class is not Log.
            stack = Thread.currentThread().getStackTrace();
            for (StackTraceElement stackTraceElement : stack) {
                if (stackTraceElement.getFileName() != null &&
                        !stackTraceElement.getClassName().equals(Log.class.getName())
                        ) {
                    line.append(" (");
                    line.append(stackTraceElement.getFileName());
                    line.append(":");
                    line.append(stackTraceElement.getLineNumber());
                    line.append(")");
                    break;
                }
            }
        }

        line.append('\n');

        if (throwable != null) {
            // Exception text is appended after the message's newline, so the trace starts on its
            // own line.
            line = formatException(line, throwable);
        }

        if (initialized) {
            for (LogOutput logOutput : logOutputs) {
                // Every output receives the same fully formatted line, including the newline at
                // its end.
                logOutput.print(line.toString(), priority);
            }
        } else {
            // Still logging something although the log is not ready yet.
            System.out.println(message);
        }
    }

    public static StringBuilder formatException(StringBuilder destination, Throwable throwable) {
        destination.append(throwable.toString());
        destination.append('\n');
        for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
            destination.append(stackTraceElement.toString());
            destination.append('\n');
        }

        // Only one level of cause is printed. Deeper causes are omitted.
        if (throwable.getCause() != null) {
            destination.append("Caused by:\n");
            destination.append(throwable.getCause().toString());
            destination.append('\n');
            for (StackTraceElement stackTraceElement : throwable.getCause().getStackTrace()) {
                destination.append(stackTraceElement.toString());
                destination.append('\n');
            }
        }
        return destination;
    }

    /**
     * output message if logging level is PRIORITY_ERROR or lower.
     *
     * @param message message to log
     */
    public static void error(Object message) {
        if (currentPriority <= PRIORITY_ERROR) {
            print(message, null, PRIORITY_ERROR);
        }
    }

    /**
     * output message and exception if logging level is PRIORITY_ERROR or lower.
     *
     * @param message   message to log
     * @param exception exception to dump
     */
    public static void error(Object message, Throwable exception) {
        if (currentPriority <= PRIORITY_ERROR) {
            print(message, exception, PRIORITY_ERROR);
        }
    }

    /**
     * output message if logging level is PRIORITY_DEBUG or lower.
     *
     * @param message message to log
     */
    public static void debug(Object message) {
        if (currentPriority <= PRIORITY_DEBUG) {
            print(message, null, PRIORITY_DEBUG);
        }
    }

    /**
     * output message and exception if logging level is PRIORITY_DEBUG or lower.
     *
     * @param message   message to log
     * @param exception exception to dump
     */
    public static void debug(Object message, Throwable exception) {
        if (currentPriority <= PRIORITY_DEBUG) {
            print(message, exception, PRIORITY_DEBUG);
        }
    }

    /**
     * output message if logging level is PRIORITY_WARN or lower.
     *
     * @param message message to log
     */
    public static void warn(Object message) {
        if (currentPriority <= PRIORITY_WARN) {
            print(message, null, PRIORITY_WARN);
        }
    }

    /**
     * output message and exception if logging level is PRIORITY_WARN or lower.
     *
     * @param message   message to log
     * @param exception exception to dump
     */
    public static void warn(Object message, Throwable exception) {
        if (currentPriority <= PRIORITY_WARN) {
            print(message, exception, PRIORITY_WARN);
        }
    }

    /**
     * output message if logging level is PRIORITY_INFO or lower.
     *
     * @param message message to log
     */
    public static void info(Object message) {
        if (currentPriority <= PRIORITY_INFO) {
            print(message, null, PRIORITY_INFO);
        }
    }

    /**
     * output message and exception if logging level is PRIORITY_INFO or lower.
     *
     * @param message   message to log
     * @param exception exception to dump
     */
    public static void info(Object message, Throwable exception) {
        if (currentPriority <= PRIORITY_INFO) {
            print(message, exception, PRIORITY_INFO);
        }
    }
}
