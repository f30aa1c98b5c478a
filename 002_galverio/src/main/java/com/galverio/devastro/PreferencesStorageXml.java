/*
 * Saves every preference as an item element with name and value attributes under a preferences
 * root in an XML file in the config directory. It loads them back by registering element classes
 * with an XMLtp_2 parser, which builds the root and its item list, and then copies each item into
 * Preferences. delete removes the file.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

public class PreferencesStorageXml {

    private static String directory = SystemFolders.getConfigDirectory();
    private static String filename = "prefs.xml";

    public static boolean save() {

        XmlWriterElement rootElement = new XmlWriterElement("preferences");
        for(String itemKey : Preferences.getInstance().keySet()) {
            XmlWriterElement itemElement = rootElement.addElement("item");
            itemElement.addAttribute("name", itemKey);
            itemElement.addAttribute("value", Preferences.getInstance().get(itemKey)
                .toString());
        }

        // The check short-circuits: if the directory neither exists nor can be created,
        // XmlWriter.write is never called and save returns false.
        File dir = new File(directory);
        // Make sure that the directory exists before writing
        return (dir.isDirectory() || dir.mkdirs()) && 
            XmlWriter.write(rootElement, directory + filename);

    }
    
    public static void delete() {
        File f = new File(directory + filename);
        // The boolean result is ignored, so deleting a missing file passes silently.
        f.delete();
    }

    public static boolean load() {

        String filepath = directory + filename;

        try {

            XMLtp_2 parser = new XMLtp_2();

            // Both tag registrations must be made before process, because the parser builds
            // elements from these mappings.
            parser.addElement("preferences",
                PreferencesStorageXmlElementPreferences.class);

            parser.addElement("item", PreferencesStorageXmlElementItem.class);

            Element rawRootElement = parser.process(new FileReader(
            	filepath));
            // The assert only runs when assertions are enabled; otherwise another root type fails
            // at the cast below with ClassCastException, which none of these catch blocks handles.
            assert(rawRootElement instanceof 
                PreferencesStorageXmlElementPreferences);

            PreferencesStorageXmlElementPreferences rootElement = 
                (PreferencesStorageXmlElementPreferences)rawRootElement;

            for(PreferencesStorageXmlElementItem itemElement :
                rootElement.items) {

                // Items are applied in file order, so a name that appears twice ends with its last
                // value, and an item lacking an attribute passes null.
                Preferences.getInstance().set(itemElement.itemKey, itemElement.itemValue);

            }

            return true;
        }
        catch(IOException e) {
            // Every caught failure is logged and falls through to return false.
            Logger.getRoot().error("Cannot load preferences from " + filepath);
        } catch (XMLException e) {
            Logger.getRoot().error("Cannot parse preferences in " + filepath, e);
        } catch (IllegalArgumentException e) {
        	Logger.getRoot().error("Error initializing preferences parser.", e);
        }

        return false;

    }

}
