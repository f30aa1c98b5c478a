/*
 * Checks that parsed options are copied into the shared Preferences instance, that a non-numeric
 * width fails parsing, and that a 123 by 45 window makes Window.initialize fail without creating a
 * display.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

class CommandLineOptionsTest {

	@Test
	void givenOptionsOverridePreferencesAndOthersKeepThem() {
		Preferences preferences = Preferences.getInstance();
		// Preferences is a shared instance, so it is reset first; screen_x and fullscreen, which
		// no option sets, must then still hold the reset values -1 and true.
		preferences.reset();
		assertTrue(CommandLineOptions.getInstance().parse(new String[] {"-skipintro", "-w", "640", "-h", "480"}));
		CommandLineOptions.getInstance().applyToPreferences(preferences);
		assertTrue(preferences.get("skip_intro").toBoolean());
		assertEquals(640, preferences.get("screen_width").toInt());
		assertEquals(480, preferences.get("screen_height").toInt());
		assertEquals(-1, preferences.get("screen_x").toInt());
		assertTrue(preferences.get("fullscreen").toBoolean());
		assertFalse(CommandLineOptions.getInstance().shouldPrintVersion());
	}

	@Test
	void badNumberIsAParseError() {
		// A fresh instance rather than getInstance, so the failed parse of "wide" leaves the
		// shared parser untouched.
		assertFalse(new CommandLineOptions().parse(new String[] {"-w", "wide"}));
	}

	@Test
	void windowSizeWithNoDisplayModeFailsToInitialize() {
		// Skipped, not failed, when no X display is available.
		assumeTrue(System.getenv("DISPLAY") != null);
		Preferences preferences = Preferences.getInstance();
		preferences.reset();
		assertTrue(CommandLineOptions.getInstance().parse(new String[] {"-w", "123", "-h", "45"}));
		CommandLineOptions.getInstance().applyToPreferences(preferences);
		assertFalse(Window.initialize());
		// A failed initialize must leave no display behind.
		assertFalse(Display.isCreated());
	}
}
