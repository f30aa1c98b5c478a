/*
 * Parses level XML with XMLtp_2 by binding the tags "level", "element" and "property" to their
 * parser classes, with "level" as the expected root. Successful parses are stored in a static map
 * keyed by the filename string and returned from it on later calls. The same object is therefore
 * shared by all callers until invalidateCache() empties the map. Failed reads or parses return
 * null and are not cached, so a later call tries again.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This is used to parse level definitions from XML files.
 * 
 * Level parses are cached in memory, so preloading them speeds up
 * later access.
 */
public class LevelParser {
    private static HashMap<String, LevelParserElementLevel> cachedLevels
        = new HashMap<String, LevelParserElementLevel>();
    
    public static void invalidateCache() {
        cachedLevels.clear();
    }

    public static LevelParserElementLevel parse(String filename) {
        // The key is the exact string, so the same file reached through two different path strings
        // is parsed and cached twice.
        if (cachedLevels.containsKey(filename)) {
            return cachedLevels.get(filename);
        }

        try {
            XMLtp_2 parser = new XMLtp_2();

            parser.addElement("level", LevelParserElementLevel.class);
            parser.addElement("element", LevelParserElement.class);
            parser.addElement("property", LevelParserElementProperty.class);

            InputStreamReader r = new InputStreamReader(Resources.open(filename));
            Element parsedDocument = parser.process(r);

            // The assert only runs with assertions enabled; otherwise a different root type fails
            // at the cast below with an uncaught ClassCastException.
            assert parsedDocument instanceof LevelParserElementLevel;
            LevelParserElementLevel levelElement = (LevelParserElementLevel) parsedDocument;

            // add parsed level to cache
            cachedLevels.put(filename, levelElement);
            
            return levelElement;

        } catch (IOException e) {
            Logger.getRootLogger().error("Cannot read level definition in " + filename, e);
            return null;
        } catch (XMLException e) {
            Logger.getRootLogger().error("Cannot parse level definition in " + filename, e);
            return null;
        } catch (IllegalArgumentException e) {
            Logger.getRootLogger().error("Error initializing level definition parser.", e);
            return null;
        }
    }
}
