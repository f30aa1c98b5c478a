package com.galverio.devastro;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/** A small GL window for tests that load sprites; they are skipped without X (run them under xvfb-run). */
abstract class TestDisplay {
	@BeforeAll
	static void open() throws Exception {
		// A failed assumption here skips every test of the subclass.
		assumeTrue(System.getenv("DISPLAY") != null);
		ImageIo.initialize();
		// A 64 by 64 window is enough for tests that load sprites.
		Display.setDisplayMode(new DisplayMode(64, 64));
		Display.create();
		Renderer.initialize();
	}

	@AfterAll
	static void close() {
		// Only destroys the display if open got past its assumption.
		if (System.getenv("DISPLAY") != null) {
			Display.destroy();
		}
	}
}
