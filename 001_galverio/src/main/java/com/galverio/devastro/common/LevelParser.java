/*
 * Parses a level XML file into LevelParserElementLevel objects, mapping the level, element and
 * property tags to their classes. Each result is kept in a static cache keyed by filename, and
 * later calls return the same object until invalidateCache empties the cache. Read, syntax and
 * setup errors are logged and give null.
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

public class LevelParser {
    private static HashMap<String, LevelParserElementLevel> cachedLevels = new HashMap<String, LevelParserElementLevel>();

    public static void invalidateCache() {
        cachedLevels.clear();
    }

    public static LevelParserElementLevel parse(String filename) {
        if (cachedLevels.containsKey(filename)) {
            return cachedLevels.get(filename);
        }

        try {
            XMLtp_2 parser = new XMLtp_2();

            parser.addElement("level", LevelParserElementLevel.class);
            parser.addElement("element", LevelParserElement.class);
            parser.addElement("property", LevelParserElementProperty.class);

            Element root = parser.process(new InputStreamReader(Resources.instance.open(filename)));

            // Checked only when the JVM runs with assertions enabled.
            assert root instanceof LevelParserElementLevel;

            LevelParserElementLevel level = (LevelParserElementLevel)root;

            // Only successful parses are cached, so a failing file is read again on the next call.
            cachedLevels.put(filename, level);

            return level;
        }
        catch(IOException ioe) {
            Log.error("Cannot read level definition in " + filename, ioe);
            return null;
        }
        catch(XMLException xmle) {
            Log.error("Cannot parse level definition in " + filename, xmle);
            return null;
        }
        catch(IllegalArgumentException iae) {
            Log.error("Error initializing level definition parser.", iae);
            return null;
        }
    }
}
