/*
 * Writes every preference as one console command line per key into a config file and reads
 * preferences back by running that file, or a defaults file, as a console command script, so the
 * save format must be what ConsoleCommandScript can run.
 */
package com.galverio.devastro;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

public class PreferencesStorageCfg {
    
    private static String directory = SystemFolders.getConfigDirectory();

    private static String filename = "prefs.cfg";
    
    public static boolean save() {
        try {
            // A false result from mkdir is not checked; a missing directory then shows up as an
            // IOException from FileWriter, which makes save return false.
            try { new File(directory).mkdir(); }
            catch(Throwable t) {}
            BufferedWriter out = new BufferedWriter(new FileWriter(directory +
                    filename));
            ArrayList<String> preferenceKeys = new ArrayList<String>(
                    Preferences.getInstance().keySet());
            // Sorting keys gives a fixed line order, so the same preferences always produce the
            // same file.
            Collections.sort(preferenceKeys);
            for(String key : preferenceKeys) {
                String command = ConsoleCommandSet.format(key,
                        Preferences.getInstance().get(key));
                out.write(command);
                out.write("\n");
            }
            out.close();
            return true;
        } catch (IOException e) {
            Logger.getRoot().debug("Error saving preferences to " + 
                    directory + filename);
            return false;
        }
    }
    
    public static boolean load() {
        return ConsoleCommandScript.run(directory + filename);
        
    }
    
    public static boolean loadDefaults() {
        // This path is relative, so it is resolved against the process working directory rather
        // than the config directory.
        return ConsoleCommandScript.run("res/defaults/" + filename);
    }

}
