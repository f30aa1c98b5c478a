/*
 * Saves and loads the preferences as prefs.xml in the config directory. save writes one item
 * element, with name and value attributes, for each key. loadInto parses the file with the two
 * storage element classes and applies each pair through Preferences.set. Loading merges into the
 * current values, so keys missing from the file keep their defaults or earlier values.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

public class PreferencesStorage {
	
	private static String directory = SystemFolders.getConfigDirectory();
	private static String filename = "prefs.xml";
	
	
	public static boolean save(Preferences preferences) {
		
		XmlWriterElement preferencesElement = new XmlWriterElement("preferences");
		
		for (String key : preferences.keySet()) {
			XmlWriterElement item = preferencesElement.addElement("item");
			item.addAttribute("name", key);
			item.addAttribute("value", preferences.get(key).toString());
		}
		
		File dir = new File(directory);
		Logger.getRootLogger().debug("Writing prefs into " + directory + filename);
		
		// The directory is created when it does not exist; because of the short-circuit, a failed
		// mkdirs returns false without trying the write.
		return (dir.isDirectory() || dir.mkdirs()) && XmlWriter.write(preferencesElement, directory + filename);
	}
	
	public static boolean loadInto(Preferences preferences) {
		
		// The path is a plain concatenation of directory and filename, with no separator added
		// here.
		String path = directory + filename;
		
		try {
			
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("preferences", PreferencesStorageElementPreferences.class);
			parser.addElement("item", PreferencesStorageElementItem.class);
			Logger.getRootLogger().debug("Loading preferences from " + path);
			Element root = parser.process(new FileReader(path));
			// When assertions are disabled, a root of another class shows up at the cast below as
			// a ClassCastException.
			assert root instanceof PreferencesStorageElementPreferences;
			PreferencesStorageElementPreferences preferencesElement = (PreferencesStorageElementPreferences)root;
			
			for (PreferencesStorageElementItem itemElement : preferencesElement.items) {
				preferences.set(itemElement.itemKey, itemElement.itemValue);
			}
			
			return true;
			
		} catch (IOException e) {
			// A missing or unreadable file fails before any item is applied, so the preferences
			// stay unchanged and false is returned.
			Logger.getRootLogger().error("Cannot load preferences from " + path);
			return false;
		} catch (XMLException e) {
			Logger.getRootLogger().error("Cannot parse preferences in " + path, e);
			return false;
		} catch (IllegalArgumentException e) {
			Logger.getRootLogger().error("Error initializing preferences parser.", e);
			return false;
		}
		
	}
	
}
