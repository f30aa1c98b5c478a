/*
 * Keeps one static, shared table of interface strings loaded from per-language translation files
 * and serves them by key. initialize reads the "language" preference. If the preference is absent,
 * it stores the default and loads only that file. Otherwise it loads the default file, then the
 * chosen one, so chosen entries replace default ones and any keys it lacks fall back to the
 * default text. translate returns the raw entry, or a cached MessageFormat result when arguments
 * are given. Until initialize runs, the table is empty and every lookup returns the missing-key
 * marker.
 */
package com.galverio.devastro;

import java.text.MessageFormat;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * User interface dictionary.
 * 
 */
public class Dictionary {
    private static String DEFAULT_LANGUAGE = "en";
    
    private static Language currentLanguage;
    private static HashMap<String, String> entries = new HashMap<String, String>();
    private static HashMap<String, MessageFormat> formats = new HashMap<String, MessageFormat>();
    
    public static void initialize() throws LanguageNotFoundException {
        PropertyValue language = Preferences.getInstance().get("language");
        // Resolved in both branches, so the default language is looked up before the stored name
        // is.
        Language defaultLanguage = Language.getByName(DEFAULT_LANGUAGE);
        
        if (language == null) {
            // Default language
            
            Preferences.getInstance().set("language", DEFAULT_LANGUAGE);
            currentLanguage = defaultLanguage;
            loadEntries(currentLanguage);
        } else {
            currentLanguage = Language.getByName(language.toString());
            // Load default language first, then override with current language
            // if needed. 
            loadEntries(defaultLanguage);
            loadEntries(currentLanguage);
        }
    }
    
    private static void loadEntries(Language language) {
        HashMap<String, String> loadedEntries =
            DictionaryLoader.load(getDictionaryFilename(language));
        
        if (loadedEntries != null) {
            // putAll replaces keys that are already present, which is how the second load
            // overrides the first. A null result, after a read failure, leaves the current entries
            // unchanged.
            entries.putAll(loadedEntries);
        }
    }
    
    private static String getDictionaryFilename(Language language) {
        // For a language whose name is en, this builds res/translations/en.txt.
        return new StringBuffer()
            .append("res/translations/")
            .append(language.name)
            .append(".txt").toString();
    }

    public static Language getCurrentLanguage() {
        return currentLanguage;
    }

    public static String translate(String key, Object[] arguments) {
        // With null arguments the entry is returned as stored, so braces and quotes in it are not
        // treated as format syntax.
        if (arguments == null) {
            return getString(key);
        } else {
            // Cache message formats
            if (formats.containsKey(key)) {
                return formats.get(key).format(arguments);
            } else {
                // Each pattern is parsed once per key and reused on later calls. A missing key is
                // parsed from its marker text, e.g. !greeting!.
                MessageFormat format = new MessageFormat(getString(key));
                formats.put(key, format);
                return format.format(arguments);
            }
        }
    }
    
    public static boolean contains(String key) {
        return entries.containsKey(key);
    }
    
    public static String translate(String key) {
        return translate(key, null);
    }

    /**
     * For a missing key such as menu.start, this logs at debug level and returns !menu.start!.
     */
    private static String getString(String key) {        
        if (entries.containsKey(key)) {
            return entries.get(key);
        } else {
            // Key missing.
            
            Logger.getRoot().debug(new StringBuffer()
                .append("Missing dictionary entry: ").append(key)
                .toString());
            
            return new StringBuffer().append('!').append(key).append('!')
                .toString();
        }
    }
}
