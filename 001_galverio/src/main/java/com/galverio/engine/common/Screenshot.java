package com.galverio.engine.common;

import java.io.File;

/**
 * Captures the screen and writes it as a six-digit-numbered PNG in the screenshot directory. The
 * directory is created first, and success or failure is logged.
 */
public class Screenshot {
	public static void save() {
		String dir = Dir.instance.screenshots();
		new File(dir).mkdirs();
		String filename = FilenameSequence.next(dir + "%06d.png");
		Image screen = Renderer.instance.getScreenshot();
		boolean saved = ImageIo.instance.savePng(screen, false, filename);
		if (saved) {
			Log.info ("Screenshot saved to " + filename);
		} else {
			Log.error ("Error saving screenshot to " + filename);
		}
	}
}
