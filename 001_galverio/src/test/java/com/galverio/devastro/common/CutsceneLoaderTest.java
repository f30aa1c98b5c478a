/*
 * Builds one cutscene with three item kinds in a set order and writes it. A stub Resources
 * replaces file access, so no res folder is needed. Because items are then read back by index, the
 * test also checks that their order survives.
 */
package com.galverio.devastro.common;

import static org.junit.jupiter.api.Assertions.*;

import com.galverio.engine.common.FilenameFilter;
import com.galverio.engine.common.Resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** A cutscene written by Cutscene.getXmlWriterElement reads back through CutsceneLoader. */
class CutsceneLoaderTest {
    @Test
    void readsWhatCutsceneWrites() {
        Cutscene written = new Cutscene();
        written.name = "intro";
        written.quitOnFinish = true;
        written.allowSkip = false;
        CutsceneItemKeyboard keyboard = new CutsceneItemKeyboard();
        keyboard.timestamp = 1.5f;
        keyboard.spacePressed = true;
        keyboard.duration = 2;
        CutsceneItemWeather weather = new CutsceneItemWeather();
        weather.type = CutsceneItemWeatherType.SNOW;
        CutsceneItemDialog dialog = new CutsceneItemDialog();
        dialog.dialogName = "hello";
        dialog.actorIdMap.put(1, 7);
        written.items.add(keyboard);
        written.items.add(weather);
        written.items.add(dialog);
        String xml = written.getXmlWriterElement().write(0);
        // The stub serves the written XML on any open call, but fails the test unless the loader
        // asks for res/cutscenes/intro.xml, the path it builds from the name intro.
        Resources.instance = new Resources() {
            public InputStream open(String filename) {
                assertEquals("res/cutscenes/intro.xml", filename);
                return new ByteArrayInputStream(xml.getBytes());
            }
            public boolean exists(String filename) { return true; }
            public ArrayList<String> dirList(String path, FilenameFilter filter) { return null; }
        };

        Cutscene read = CutsceneLoader.getCutscene("intro");

        assertTrue(read.quitOnFinish);
        assertFalse(read.allowSkip);
        // This field was never set on the written cutscene, so false is the value it has after the
        // read.
        assertFalse(read.cutsceneGameState);
        CutsceneItemKeyboard k = (CutsceneItemKeyboard) read.items.get(0);
        assertTrue(k.spacePressed);
        assertEquals(1.5f, k.timestamp);
        CutsceneItemWeather w = (CutsceneItemWeather) read.items.get(1);
        assertEquals(CutsceneItemWeatherType.SNOW, w.type);
        // numParticles was never set on the written weather item; the read-back item holds -1.
        assertEquals(-1, w.numParticles);
        // The dialog's actor map entry 1 to 7 must come back under the same key.
        assertEquals(7, ((CutsceneItemDialog) read.items.get(2)).actorIdMap.get(1));
        assertTrue(BooleanParser.valueOf("true"));
    }
}
