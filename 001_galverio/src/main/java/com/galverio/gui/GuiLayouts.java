/*
 * Caches one layout group per screen name. bind returns the stored box for an element, loading the
 * screen's XML file on first use and recording the caller's default when the element is missing.
 * save writes every cached group back to its file.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.core.Persister;

/**
 * Loads GUI layout boxes from a per-group XML file;
 * falls back to given defaults when the file or element is missing.
 */
public class GuiLayouts {
    private static Map<String, GuiLayoutGroup> layouts = new HashMap<String, GuiLayoutGroup>();

    public static void save() {
        for (String key : layouts.keySet()) {
            try {
                new Persister().write(layouts.get(key), new File(filename(key)));
            } catch (Exception e) {
                Log.debug("Error saving preferences.");
            }
        }
    }

    /**
     * The returned box is the instance held in the map, so editor moves on a widget bound to it
     * change what save writes; e.g. bind with no file and no entry stores the given default and
     * returns that same object.
     */
    public static Box bind(String screenName, String elementName, Box box) {
        if (layouts.containsKey(screenName) && layouts.get(screenName).boxes.containsKey(elementName)) {
            return layouts.get(screenName).boxes.get(elementName);
        } else {
            if (!layouts.containsKey(screenName)) {
                try {
                    // On a read failure an empty group is cached, so the file is not read again
                    // for that screen.
                    layouts.put(screenName, new Persister().read(GuiLayoutGroup.class, Resources.instance.open(filename(screenName)), false));    
                } catch (Exception e) {
                    layouts.put(screenName, new GuiLayoutGroup());    
                    Log.debug("Gui layout group " + screenName + " not found, using default.");
                }                
            }
            // A default is stored only when the element is absent; later binds for the same name
            // ignore their default.
            if (!layouts.get(screenName).boxes.containsKey(elementName)) {
                layouts.get(screenName).boxes.put(elementName, box);
            }
            return layouts.get(screenName).boxes.get(elementName);
        }
    }

    /**
     * The same relative path is used for reading through Resources and for writing through File.
     */
    private static String filename(String screenName) {
        return "res/layouts/" + screenName + ".xml";
    }
}
