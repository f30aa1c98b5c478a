/*
 * Configures the root log4j logger once per process. Messages go to console, buffer and file
 * appenders that share the "[timestamp] message" layout. The level is DEBUG when Debug is enabled,
 * else INFO, fixed when the class loads. Later calls do nothing because of the initialized flag.
 */
package com.galverio.devastro;

import java.io.IOException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class LoggerSetup {
    private static String LOG_FILENAME = "Devastro.log";
    private static boolean initialized = false;
    
    private static Level level;
    static {
    	level = (Debug.enabled() ? Level.DEBUG : Level.INFO);
    }
    
    public static void initialize() {
        if(initialized == false) {
            // set up log4j appender
            
            BasicConfigurator.configure();
            
            // BasicConfigurator attaches its own console appender, and removing all appenders here
            // stops every message being printed twice.
            Logger.getRootLogger().removeAllAppenders();

            PatternLayout layout = new PatternLayout("[%d] %m%n");
            Logger.getRootLogger().addAppender(new ConsoleAppender(layout));
            Logger.getRootLogger().addAppender(new BufferAppender(layout));
            Logger.getRootLogger().setLevel(level);
            
            // set up file logger - log to a local logfile - file name is hard
            // coded, path is taken from SystemFolders
            try {
                // A failure to open the file is logged through the appenders already attached, and
                // setup still completes.
                Logger.getRootLogger().addAppender(new FileAppender(layout,
                        SystemFolders.getLogDirectory() + LOG_FILENAME));
            } catch (IOException ioe) {
                Logger.getRootLogger().error("Failed to initialize file log output - " + ioe);
            }

            Logger.getRootLogger().info("Logger initialized.");
            
            initialized = true;
        }
    }
}
