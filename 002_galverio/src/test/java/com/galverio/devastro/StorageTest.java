/*
 * Round-trips preferences and a save list through their storage classes under a temporary home
 * folder. A missing preferences file must leave the defaults in place and make loading report
 * false.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Preferences and saves go to <user.home>/Devastro/Config/, fixed when the storage classes load,
 * so user.home points to a temporary folder first.
 */
class StorageTest {
	@BeforeAll
	static void home() throws Exception {
		// BeforeAll runs before any test touches the storage classes, so their files land in this
		// temporary folder and not the real home.
		System.setProperty("user.home", Files.createTempDirectory("devastro").toString());
	}

	@Test
	void preferencesAreStoredAndReadBack() {
		Preferences preferences = Preferences.getInstance();
		// Preferences is a shared instance, so it is reset both before and after this test.
		preferences.reset();
		preferences.set("fullscreen", "0");
		preferences.set("firstRun", "0");
		assertTrue(PreferencesStorage.save(preferences));

		// Back to defaults, so the 0 values read below can only come from the file.
		preferences.reset();
		assertTrue(PreferencesStorage.loadInto(preferences));
		assertEquals("0", preferences.get("fullscreen").toString());
		assertEquals("0", preferences.get("firstRun").toString());
		// This key was never set, so it must load as its default of 800.
		assertEquals("800", preferences.get("screen_width").toString());
		preferences.reset();
	}

	@Test
	void saveIsWrittenAndReadBack() {
		SaveGame saveGame = new SaveGame();
		saveGame.finishLevel("devastro", "level1");
		saveGame.setLastFinishedLevel("First Contact");
		ArrayList<SaveGame> saves = new ArrayList<SaveGame>();
		saves.add(saveGame);
		assertTrue(SaveGameStorage.save(saves));

		// Only one save was written, so it is the first entry.
		SaveGame loaded = SaveGameStorage.load().get(0);
		assertTrue(loaded.hasFinishedLevel("devastro", "level1"));
		// level2 was never finished, so it must not show up after loading.
		assertFalse(loaded.hasFinishedLevel("devastro", "level2"));
		assertEquals("First Contact", loaded.getLastFinishedLevel());
		assertTrue(new File(System.getProperty("user.home"), "Devastro/Config/savegame.xml").isFile());
	}

	@Test
	void missingPreferencesFileKeepsDefaults() {
		// Removes any file the first test wrote; delete just returns false when there is none, so
		// test order does not matter.
		new File(System.getProperty("user.home"), "Devastro/Config/prefs.xml").delete();
		Preferences preferences = Preferences.getInstance();
		preferences.reset();
		assertFalse(PreferencesStorage.loadInto(preferences));
		// fullscreen stays at its default of 1.
		assertEquals("1", preferences.get("fullscreen").toString());
	}
}
