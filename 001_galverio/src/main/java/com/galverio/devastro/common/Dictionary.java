package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * Class that provides translation support.<br>
 * Currently, only 1 language (english) is loaded.
 */
public class Dictionary {
    /**
     * Static state shared by every caller; entries stay empty until initialize runs.
     */
    private static HashMap<String,String> entries = new HashMap<>();
    /**
     * Cache of parsed templates keyed by code, filled lazily by translate.
     */
    private static HashMap<String,MessageFormat> formats = new HashMap<>();

    public static void initialize() {
    	// loads language file
		String filename = "res/translations/en.txt";
		HashMap<String,String> newEntries = DictionaryLoader.load(filename);
    	// A failed load leaves the existing entries untouched; new entries overwrite keys already
    	// present.
    	if (newEntries != null) entries.putAll(newEntries);
    }

    /**
     * Returns a translated string from an internal hashmap.<br>
     * Optionally, arguments can be provided in addition to that (varargs allow any number of args).
     *
     * @param code String to translate.
     * @return Translated string.
     */
    public static String translate(String code, Object... args) {
		// A call with no extra arguments passes an empty array, not null, so it still goes through
		// MessageFormat; only an explicit null skips formatting.
		if (args == null) {
			return getString(code);
		} else {
			if (formats.containsKey(code)) {
				return formats.get(code).format(args);
			} else {
				// A missing code is formatted as "!code!", and that placeholder is cached like a
				// real template.
				MessageFormat tpl = new MessageFormat(getString(code));
				formats.put(code, tpl);
				return tpl.format(args);
			}
		}
    }
    
    /**
     * Checks if a string exists by a given string.
     * @param code String to translate.
     * @return True if the string is in the dictionary.
     */
    public static boolean contains(String code) {
    	return entries.containsKey(code);
    }
    
    private static String getString(String code) {
    	if (entries.containsKey(code)) {
    		return entries.get(code);
    	} else {
            Log.debug("Missing dictionary entry: " + code);
    		// Missing codes come back wrapped in exclamation marks so they stand out on screen
    		// instead of failing.
    		return "!" + code + "!";
    	}
    }
}
