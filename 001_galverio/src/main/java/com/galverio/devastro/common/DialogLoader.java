/*
 * Keeps a static registry of dialogs by name, filled when the class is first initialized by
 * parsing res/dialogs/dialogs.xml. The XMLtp parser maps each tag to an element class, building a
 * tree of dialogs with line and pause children. loadDialogs then converts that tree into Dialog,
 * DialogItemLine and DialogPause objects. If reading or parsing fails, an error is logged and the
 * cleared registry stays empty; addDialog can add or replace entries afterwards.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Set;

public class DialogLoader {

    private static HashMap<String, Dialog> dialogs = new HashMap<>();

    static {
        // Runs during class initialization, so the first use of any member here triggers the file
        // read.
        loadDialogs("res/dialogs/dialogs.xml");
    }

    public static Dialog getDialog(String name) {
        // A missing name is logged and yields null; hasDialog checks the same map without logging.
        if (dialogs.containsKey(name)) {
            return dialogs.get(name);
        }

        Log.error("Dialog " + name + " not found.");
        return null;
    }

    public static boolean hasDialog(String name) {
        return dialogs.containsKey(name);
    }

    public static Set<String> getDialogs() {
        // Returns the map's live key view, so entries added later through addDialog appear in it.
        return dialogs.keySet();
    }

    public static void addDialog(String dialogName, Dialog dialog) {
        dialogs.put(dialogName, dialog);
    }

    private static boolean loadDialogs(String filename) {
        // Clearing first means a failed load leaves no stale dialogs behind.
        dialogs.clear();

        try {
            XMLtp_2 parser = new XMLtp_2();
            parser.addElement("dialogs", DialogLoaderElementDialogs.class);
            parser.addElement("dialog", DialogLoaderElementDialog.class);
            parser.addElement("line", DialogLoaderElementLine.class);
            parser.addElement("pause", DialogLoaderElementPause.class);
            Element elem = parser.process(new InputStreamReader(Resources.instance.open(filename)));

            // The assert only runs with assertions enabled; otherwise the cast below is the only
            // check on the root element's type.
            assert (elem instanceof DialogLoaderElementDialogs);
            DialogLoaderElementDialogs dialogs_ = (DialogLoaderElementDialogs) elem;

            for (DialogLoaderElementDialog dialog_ : dialogs_.dialogs) {
                Dialog dialog = new Dialog(dialog_.name, dialog_.numActorsRequired);

                for (DialogLoaderElementItem item_ : dialog_.items) {
                    DialogItem item = null;

                    if (item_ instanceof DialogLoaderElementLine) {
                        DialogLoaderElementLine line_ = (DialogLoaderElementLine) item_;
                        item = new DialogItemLine(line_.duration, line_.actorId, line_.text);
                    } else if (item_ instanceof DialogLoaderElementPause) {
                        DialogLoaderElementPause pause_ = (DialogLoaderElementPause) item_;
                        item = new DialogPause(pause_.duration);
                    } else {
                        // An unknown item kind leaves item null, which addItem then drops.
                        Log.debug("Unhandled dialog item type.");
                    }

                    dialog.addItem(item);
                }

                // A dialog with a duplicate name replaces the earlier one in the map.
                dialogs.put(dialog_.name, dialog);
            }

        } catch (IOException e) {
            Log.error("Cannot load dialogs from " + filename);
            return false;
        } catch (XMLException e) {
            Log.error("Cannot parse dialog definition in " + filename, e);
            return false;
        } catch (IllegalArgumentException e) {
            Log.error("Error initializing dialog definition parser.", e);
            return false;
        }

        return true;
    }
}
