/*
 * Stores the fullscreen flag in a one-line text file that holds 1 or 0. load and save log any
 * failure and return false, and a failed load leaves the flag unchanged.
 */
package com.galverio.engine.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class VideoSettings {

    public VideoSettings() {
        this.fullscreenEnabled = false;
    }

    public boolean load(String preferencesFilename) {

        try {
            BufferedReader input = new BufferedReader(new FileReader(preferencesFilename));

            // Only the first line is read, and any trimmed text that starts with 1 turns
            // fullscreen on, so "10" does too. An empty file makes readLine return null, which
            // throws here and is caught below.
            fullscreenEnabled = input.readLine().trim().startsWith("1");
            Log.debug("fullscreen: " + (fullscreenEnabled ? "on" : "off"));
            input.close();

        } catch (Exception e) {

            Log.debug("Using default video settings - preferences file could not be read - " + e.getMessage());
            return false;
        }

        return true;
    }


    /**
     * The file is overwritten with a single line written by println.
     */
    public boolean save(String preferencesFilename) {

        PrintWriter output;

        try {
            output = new PrintWriter(new FileWriter(preferencesFilename));
            output.println((fullscreenEnabled ? "1" : "0"));
            output.close();


        } catch (IOException e) {
            Log.debug("Error saving video settings", e);
            return false;
        }

        return true;
    }


    public boolean fullscreenEnabled;

}
