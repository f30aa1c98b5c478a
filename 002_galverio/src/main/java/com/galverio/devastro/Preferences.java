/*
 * Keeps one shared table of settings as named PropertyValue entries. The table is created on the
 * first getInstance call and is seeded by reset with display, intro, audio and frame-sync
 * defaults.
 */
package com.galverio.devastro;

import java.util.HashMap;
import java.util.Set;

import org.apache.log4j.Logger;

public class Preferences {
	
	private static Preferences instance = null;
	private HashMap<String, PropertyValue> preferences;
	
	
	private Preferences() {
		reset();
	}
	
	public void reset() {
		// A new map replaces the old one, so keys added since construction are dropped along with
		// any changed values.
		preferences = new HashMap<String, PropertyValue>();
		set("screen_width", "800");
		set("screen_height", "600");
		set("screen_x", "-1");
		set("screen_y", "-1");
		set("fullscreen", "1");
		set("skip_intro", "0");
		set("music_enabled", "1");
		set("sound_enabled", "1");
		set("sync_fps", "1");
	}
	
	public static Preferences getInstance() {
		if (instance == null) {
			instance = new Preferences();
		}
		return instance;
	}
	
	public void dump() {
		for (String key : preferences.keySet()) {
			Logger.getRootLogger().debug(key + " = " + preferences.get(key).toString());
		}
	}
	
	/**
	 * Returns null for a key that has no entry, as HashMap.get does.
	 */
	public PropertyValue get(String key) {
		return preferences.get(key);
	}
	
	public void remove(String key) {
		preferences.remove(key);
	}
	
	public Set<String> keySet() {
		return preferences.keySet();
	}
	
	/**
	 * For a key that is already present, set is called on its existing PropertyValue instead of
	 * storing a new object; only unknown keys get a fresh PropertyValue.
	 */
	public void set(String key, String value) {
		if (preferences.containsKey(key)) {
			preferences.get(key).set(value);
		} else {
			preferences.put(key, new PropertyValue(value, true));
		}
	}
	
}
