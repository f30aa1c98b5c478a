/*
 * Saves one screenshot's image on a separate thread and logs the outcome. It sets failed first and
 * done only afterwards, so a reader that sees done also sees the final failed value.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class ScreenshotWriteThread extends Thread {
	private Screenshot screenshot;
	
	public ScreenshotWriteThread(Screenshot screenshot) {
		this.screenshot = screenshot;
	}
	
	public void run() {
		if (ImageIo.saveImage(screenshot.image, screenshot.filename)) {
			Logger.getRootLogger().info("Saved screenshot to " + screenshot.filename);
			screenshot.failed = false;
		} else {
			Logger.getRootLogger().error("Cannot save screenshot to " + screenshot.filename);
			screenshot.failed = true;
		}
		screenshot.done = true;
	}
}
