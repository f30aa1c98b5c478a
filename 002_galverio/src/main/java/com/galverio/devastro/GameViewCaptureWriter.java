/*
 * Writes a finished map capture as a numbered JPEG in the screenshots directory. It logs the
 * outcome and returns the file name, or null if saving failed.
 */
package com.galverio.devastro;

import java.io.File;

import org.apache.log4j.Logger;

public class GameViewCaptureWriter
{
	private static String directory = SystemFolders.getScreenshotsDirectory();
	private static String format = directory + "capture%06d.jpg";

	public static String saveCapture(final Image image)
	{
		(new File(directory)).mkdir();
		String filename = FilenameSequence.next(format);
		if (ImageIo.saveImage(image, filename))
		{
			Logger.getRootLogger().info("Saved level capture to " + filename);
			return filename;
		}
		else
		{
			Logger.getRootLogger().error("Cannot save level capture to " + filename);
			return null;
		}
	}
}
