/*
 * Loads cutscene definitions from res/cutscenes/<name>.xml and caches them by name, so a file that
 * loads is parsed only once per run. Failed loads are logged, return null and are not cached, so
 * the next request tries the file again. Parsing maps each element name onto a loader element
 * class that builds the matching cutscene item.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class CutsceneLoader {
	private static HashMap<String, Cutscene> cutscenes = new HashMap<String, Cutscene>();

	/**
	 * For example, getCutscene("intro") reads res/cutscenes/intro.xml on the first call and
	 * returns the cached object afterwards. Every caller gets that same object, so changes made to
	 * it are seen by later callers.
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
		final String filename = "res/cutscenes/" + name + ".xml";

		try {
			XMLtp_2 parser = new XMLtp_2();

			parser.addElement("cutscene", CutsceneLoaderElementCutscene.class);
			parser.addElement("dialog", CutsceneLoaderElementDialog.class);
			parser.addElement("replay", CutsceneLoaderElementReplay.class);
			parser.addElement("actor", CutsceneLoaderElementActor.class);
			parser.addElement("finish", CutsceneLoaderElementFinish.class);
			// "remove" and "move" share one element class.
			parser.addElement("remove", CutsceneLoaderElementFinishCommand.class);
			parser.addElement("move", CutsceneLoaderElementFinishCommand.class);
			parser.addElement("sound", CutsceneLoaderElementSound.class);
			parser.addElement("weather", CutsceneLoaderElementWeather.class);
			parser.addElement("caption", CutsceneLoaderElementCaption.class);
			parser.addElement("camera", CutsceneLoaderElementCamera.class);
			parser.addElement("thunder", CutsceneLoaderElementThunder.class);
			parser.addElement("keyboard", CutsceneLoaderElementKeyboard.class);
			parser.addElement("fadein", CutsceneLoaderElementFadeIn.class);
			parser.addElement("fadeout", CutsceneLoaderElementFadeOut.class);
			Element e = parser.process(new InputStreamReader(Resources.open(filename)));
			// The cast relies on the root being a cutscene element; the assert only checks this
			// when assertions are enabled.
			assert e instanceof CutsceneLoaderElementCutscene;
			CutsceneLoaderElementCutscene cutsceneElement = (CutsceneLoaderElementCutscene)e;
			return cutsceneElement.cutscene;

		} catch (IOException ex) {
			Logger.getRootLogger().error("Cannot load cutscene from " + filename);
		} catch (XMLException ex) {
			Logger.getRootLogger().error("Cannot parse cutscene definition in " + filename, ex);
		} catch (IllegalArgumentException ex) {
			Logger.getRootLogger().error("Error initializing cutscene definition parser.", ex);
		}
		return null;
	}
}
