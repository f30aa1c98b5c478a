/*
 * Reads the game's command-line flags with args4j and copies the given ones into Preferences.
 * getInstance creates one shared object on first use. parse must run before shouldPrintVersion or
 * applyToPreferences, because the option objects receive their values during parsing. Integer
 * options are written only when supplied and boolean options only when present, so the command
 * line can turn a setting on but never off.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.opts.BooleanOption;
import org.kohsuke.args4j.opts.IntOption;

public class CommandLineOptions {

	private static CommandLineOptions instance = null;
	private IntOption screenWidth = new IntOption("-w");
	private IntOption screenHeight = new IntOption("-h");
	private IntOption screenX = new IntOption("-x");
	private IntOption screenY = new IntOption("-y");
	private BooleanOption fullscreen = new BooleanOption("-fullscreen");
	private BooleanOption skipIntro = new BooleanOption("-skipintro");
	private BooleanOption musicEnabled = new BooleanOption("-music");
	private BooleanOption soundEnabled = new BooleanOption("-sound");
	private BooleanOption printVersion = new BooleanOption("-version");
	private BooleanOption syncFps = new BooleanOption("-syncfps");

	public static CommandLineOptions getInstance() {
		if (instance == null) {
			instance = new CommandLineOptions();
		}
		return instance;
	}

	/**
	 * Returns false after logging when args4j throws CmdLineException; otherwise returns true.
	 */
	public boolean parse(String[] arguments) {
		// A new parser is built on every call and registers the same option objects, which receive
		// the parsed values.
		CmdLineParser parser = new CmdLineParser();
		parser.addOption(screenWidth);
		parser.addOption(screenHeight);
		parser.addOption(screenX);
		parser.addOption(screenY);
		parser.addOption(fullscreen);
		parser.addOption(skipIntro);
		parser.addOption(musicEnabled);
		parser.addOption(soundEnabled);
		parser.addOption(printVersion);
		parser.addOption(syncFps);
		
		try {
			parser.parse(arguments);
			return true;
		} catch (CmdLineException e) {
			Logger.getRootLogger().error("Error parsing command line options.");
			return false;
		}
	}

	public boolean shouldPrintVersion() {
		return printVersion.value;
	}
	
	public boolean applyToPreferences(Preferences preferences) {
		// isSet separates a supplied value from the default; e.g. "-w 800" writes screen_width as
		// "800", and omitting -w leaves any stored value alone.
		if (screenWidth.isSet) {
			preferences.set("screen_width", String.valueOf(screenWidth.value));
		}
		if (screenHeight.isSet) {
			preferences.set("screen_height", String.valueOf(screenHeight.value));
		}
		if (screenX.isSet) {
			preferences.set("screen_x", String.valueOf(screenX.value));
		}
		if (screenY.isSet) {
			preferences.set("screen_y", String.valueOf(screenY.value));
		}
		// Boolean flags are tested by value, so an absent flag writes nothing rather than false.
		if (fullscreen.value) {
			preferences.set("fullscreen", BooleanParser.toString(fullscreen.value));
		}
		if (skipIntro.value) {
			preferences.set("skip_intro", BooleanParser.toString(skipIntro.value));
		}
		if (musicEnabled.value) {
			preferences.set("music_enabled", BooleanParser.toString(musicEnabled.value));
		}
		if (soundEnabled.value) {
			preferences.set("sound_enabled", BooleanParser.toString(soundEnabled.value));
		}
		if (syncFps.value) {
			preferences.set("sync_fps", BooleanParser.toString(syncFps.value));
		}
		// The result is true in every case.
		return true;
	}
	
}
