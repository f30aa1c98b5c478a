/*
 * Builds the table of named dialogs from the XML file res/dialogs/dialogs.xml and hands them out
 * by name. Public calls load the file lazily the first time they are used, and load() can be
 * called directly to reload it. Loading registers the DialogLoaderElement classes with the XMLtp
 * parser, walks the element tree it returns, and turns each dialog element into a Dialog of
 * DialogLine and DialogPause items. The map and the loaded flag are static, so every caller shares
 * one table.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Set;

import org.apache.log4j.Logger;

public class DialogLoader {
    /**
     * Name-to-dialog table, filled only by loadDialogs; a dialog name that appears twice keeps the
     * later definition, because put replaces the earlier entry.
     */
    private static HashMap<String, Dialog> dialogs = new HashMap<String, Dialog>();
    /**
     * Set by load() whatever loadDialogs returns, so after a failed load the lazy getters return
     * an empty table instead of trying again.
     */
    private static boolean loaded = false;

    public static Dialog getDialog(String name) {
        if (!loaded) {
            load();
        }
        // Missing names are logged at error level and give null, so callers must check the result.
        if (dialogs.containsKey(name)) {
            return dialogs.get(name);
        } else {
            Logger.getRootLogger().error("Dialog " + name + " not found.");
            return null;
        }
    }

    public static Set<String> getDialogs() {
        if (!loaded) {
            load();
        }
        // HashMap.keySet is a live view: a later load() clears and refills the set the caller is
        // holding.
        return dialogs.keySet();
    }

    public static void load() {
        loadDialogs("res/dialogs/dialogs.xml");
        // Set after loading, so a getter called during loadDialogs would start a second load.
        loaded = true;
    }

    private static boolean loadDialogs(String filename) {
        // Clearing first makes each reload replace the table instead of merging into it.
        dialogs.clear();
        try {
            XMLtp_2 parser = new XMLtp_2();
            // Each registration tells the parser which class to create for a tag name, so the tree
            // it returns is made of these DialogLoaderElement types.
            parser.addElement("dialogs", DialogLoaderElementDialogs.class);
            parser.addElement("dialog", DialogLoaderElementDialog.class);
            parser.addElement("line", DialogLoaderElementLine.class);
            parser.addElement("pause", DialogLoaderElementPause.class);
            Element root = parser.process(new InputStreamReader(Resources.open(filename)));
            assert root instanceof DialogLoaderElementDialogs;
            DialogLoaderElementDialogs dialogListElement = (DialogLoaderElementDialogs)root;
            for (DialogLoaderElementDialog dialogElement : dialogListElement.dialogs) {
                // Each dialog element becomes one Dialog whose items keep document order, so line
                // and pause elements play in the order they are written.
                Dialog dialog = new Dialog(dialogElement.numActorsRequired);
                for (DialogLoaderElementItem itemElement : dialogElement.items) {
                    DialogItem item = null;
                    if (itemElement instanceof DialogLoaderElementLine) {
                        DialogLoaderElementLine lineElement = (DialogLoaderElementLine)itemElement;
                        item = new DialogLine(lineElement.duration, lineElement.actorId, lineElement.text);
                    } else if (itemElement instanceof DialogLoaderElementPause) {
                        DialogLoaderElementPause pauseElement = (DialogLoaderElementPause) itemElement;
                        item = new DialogPause(pauseElement.duration);
                    } else {
                        Logger.getRootLogger().debug("Unhandled dialog item type.");
                    }
                    dialog.addItem(item);
                }
                dialogs.put(dialogElement.name, dialog);
            }
            // The three handlers below each log and return false; a failure inside parser.process
            // happens before any put, so the table is left empty.
            return true;
        } catch (IOException e) {
            Logger.getRootLogger().error("Cannot load dialogs from " + filename);
            return false;
        } catch (XMLException e) {
            Logger.getRootLogger().error("Cannot parse dialog definition in " + filename, e);
            return false;
        } catch (IllegalArgumentException e) {
            Logger.getRootLogger().error("Error initializing dialog definition parser.", e);
            return false;
        }
    }
}
