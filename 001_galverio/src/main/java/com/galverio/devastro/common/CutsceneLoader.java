/*
 * Registers a parser element class for each tag name, parses the cutscene file and takes the
 * finished Cutscene from the root element, whose children have already added their items to it.
 * Loaded cutscenes live in one static map shared by every caller, and errors are logged rather
 * than thrown.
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

/**
 * Loads cutscenes from res/cutscenes/<name>.xml, in the format Cutscene writes, and caches them
 * by name.
 */
public class CutsceneLoader {
    /**
     * Keyed by cutscene name; the shown code never removes entries, so a cached cutscene is reused
     * for the life of the class.
     */
    private static HashMap<String, Cutscene> cutscenes = new HashMap<>();

    /**
     * Only successful loads are cached; a failure returns null and is retried on the next call.
     */
    public static Cutscene getCutscene(String name) {
        if (!cutscenes.containsKey(name)) {
            Cutscene cutscene = loadCutscene(name);
            if (cutscene != null) {
                cutscenes.put(name, cutscene);
            }
            return cutscene;
        } else {
            return cutscenes.get(name);
        }
    }

    private static Cutscene loadCutscene(String name) {
        // For the name "intro" this is the cutscenes resource prefix followed by "intro.xml".
        final String filename = ResourceDirs.cutscenes + name + ".xml";

        try {
            XMLtp_2 parser = new XMLtp_2();
            // Each tag must match the element name the matching item writes, such as "thunder" or
            // "keyboard", for saved cutscenes to load back.
            parser.addElement("cutscene", CutsceneLoaderElementCutscene.class);
            parser.addElement("dialog", CutsceneLoaderElementDialog.class);
            parser.addElement("actor", CutsceneLoaderElementActor.class);
            parser.addElement("replay", CutsceneLoaderElementReplay.class);
            parser.addElement("sound", CutsceneLoaderElementSound.class);
            parser.addElement("weather", CutsceneLoaderElementWeather.class);
            parser.addElement("caption", CutsceneLoaderElementCaption.class);
            parser.addElement("camera", CutsceneLoaderElementCamera.class);
            parser.addElement("thunder", CutsceneLoaderElementThunder.class);
            parser.addElement("keyboard", CutsceneLoaderElementKeyboard.class);
            parser.addElement("fadein", CutsceneLoaderElementFadeIn.class);
            parser.addElement("fadeout", CutsceneLoaderElementFadeOut.class);
            Element elem = parser.process(new InputStreamReader(Resources.instance.open(filename)));

            // Checked only with -ea; otherwise a wrong root element fails at the cast.
            assert (elem instanceof CutsceneLoaderElementCutscene);
            return ((CutsceneLoaderElementCutscene) elem).cutscene;
        } catch (IOException e) {
            Log.error("Cannot load cutscene from " + filename);
        } catch (XMLException e) {
            Log.error("Cannot parse cutscene definition in " + filename, e);
        } catch (IllegalArgumentException e) {
            Log.error("Error initializing cutscene definition parser.", e);
        }
        // Reached only after a logged failure, leaving the cache unchanged.
        return null;
    }
}
