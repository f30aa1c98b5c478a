/*
 * Queues screenshots for saving in the background and reports their results. takeScreenshot makes
 * sure the directory exists, picks the next numbered file name from the format, captures the
 * rendered image and starts a minimum-priority writer thread. update then shows one notification
 * for each screenshot that has finished, success or error, and keeps only the unfinished ones, so
 * each result is announced once.
 */
package com.galverio.devastro;

import java.io.File;
import java.util.ArrayList;

public class ScreenshotWriter {
	private static String MESSAGE_SAVED = "Screenshot saved.";
	private static String MESSAGE_ERROR = "Error saving screenshot.";
	private static String directory = SystemFolders.getScreenshotsDirectory();
	private static String format = directory + "screenshot%06d.jpg";
	private static ArrayList<Screenshot> screenshots = new ArrayList<Screenshot>();
	
	public static void takeScreenshot() {
		new File(directory).mkdir();
		// FilenameSequence fills the six-digit number in format, giving names such as
		// screenshot000001.jpg in the screenshots directory.
		String filename = FilenameSequence.next(format);
		Image image = Renderer.getScreenshot();
		Screenshot screenshot = new Screenshot(image, filename);
		screenshots.add(screenshot);
		ScreenshotWriteThread thread = new ScreenshotWriteThread(screenshot);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}
	
	public static void update() {
		ArrayList<Screenshot> screenshotsInProgress = new ArrayList<Screenshot>();
		
		for (Screenshot screenshot : screenshots) {
			if (screenshot.done) {
				if (screenshot.failed) {
					Notification.notify(MESSAGE_ERROR, NotificationDelay.SHORT);
				} else {
					Notification.notify(MESSAGE_SAVED, NotificationDelay.SHORT);
				}
			} else {
				screenshotsInProgress.add(screenshot);
			}
		}
		
		// Replacing the list drops every finished entry, so a later update call won't notify for
		// it again.
		screenshots = screenshotsInProgress;
	}
}
