package com.galverio.devastro;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import java.util.Arrays;
import java.util.Comparator;

public class Window {
	/**
	 * Initializes and creates the main window and OpenGL context.
	 * @return Whether the window and OpenGL context was successfully created.
	 */
	public static boolean initialize() {
		int width = Preferences.getInstance().get("screen_width").toInt();
		int height = Preferences.getInstance().get("screen_height").toInt();
		int x = Preferences.getInstance().get("screen_x").toInt();
		int y = Preferences.getInstance().get("screen_y").toInt();
		boolean fullscreen = Preferences.getInstance().get("fullscreen").toBoolean();
		int mode = -1;
		// The current desktop mode's refresh rate caps the choice, so a mode faster than the
		// monitor is running now is never picked.
		int maxFrequency = Display.getDisplayMode().getFrequency();
		int minBpp = 24;
		DisplayMode[] modes = null;
		
		try {
			modes = Display.getAvailableDisplayModes();
		} catch (LWJGLException e) {
			Logger.getRootLogger().error("Error getting list of available display modes, " + e);
			return false;
		}
		
		Logger.getRootLogger().debug("Available display modes for target resolution:");
		for (int i = 0; i < modes.length; i++)
			if (modes[i].getWidth() == width && modes[i].getHeight() == height)
				Logger.getRootLogger().debug(modes[i].toString());
		
		// Sort based on frequency, highest first
		Arrays.sort(modes, new Comparator<Object>()
		{
			public int compare(Object obj1, Object obj2) {
				// Subtraction in reverse order gives a descending sort; refresh rates are small
				// enough that the difference cannot overflow.
				return ((DisplayMode)obj2).getFrequency() - ((DisplayMode)obj1).getFrequency();
			}
		});
		
		// Pick the highest-frequency mode at the target resolution with at least minBpp bits per pixel,
		// not exceeding the current display frequency
		for (int i = 0; i < modes.length; i++)
			if (modes[i].getWidth() == width && modes[i].getHeight() == height && modes[i].getBitsPerPixel() >= minBpp && modes[i].getFrequency() <= maxFrequency) {
				// Because the list is sorted highest first, the first match is the fastest
				// acceptable mode.
				mode = i;
				break;
			}
		
		// With no matching mode the display is left unconfigured and not created, and the
		// method returns false.
		if (mode != -1) {
			Logger.getRootLogger().info("Setting display mode to " + modes[mode]);
			try {
				Display.setDisplayMode(modes[mode]);
				Display.setTitle("Devastro");
				if (fullscreen) {
					Display.setFullscreen(true);
					// Vertical sync is only turned on for fullscreen; windowed mode keeps whatever
					// the default is.
					Display.setVSyncEnabled(true);
				}
				else Display.setLocation(x,y);
	            // The mode, title, fullscreen flag and location are all set before creation so the
	            // window opens with them already applied.
	            Display.create();
			}
			catch (LWJGLException e) {
				Logger.getRootLogger().error("Error setting display mode, " + e);
				return false;
			}
			Logger.getRootLogger().info("OK.");
		}
		else {
			Logger.getRootLogger().error("No suitable display mode found for " + width + "x" + height);
			return false;
		}
		
		// Icons are set after the display is created.
		setWindowIcons();
        
        Logger.getRootLogger().info("Created OpenGL window.");
        return true;
	}

	/**
	 * Loads icon images for the window based on the current operating system.
	 */
	private static void setWindowIcons() {
		ByteBuffer[] icons = null;
		
		// Declare our images for later
		Image	icon16,
				icon32,
				icon128;
		// Pick which images or image to use based on the operating system
		switch (OperatingSystem.getOsType()) {
		case WINDOWS_9X:
		case WINDOWS_NT:
			// Windows
			icon16 = ImageIo.loadImage("res/icons/icon16.png");
			icon32 = ImageIo.loadImage("res/icons/icon32.png");
			// Windows gets both the small and large sizes so it can choose one per context.
			icons = new ByteBuffer[] {
					icon16.getData(),
					icon32.getData()
			};
			break;
			
		case MAC:
		case MAC_OSX:
			// Mac OS X uses one 128x128 icon
			icon128 = ImageIo.loadImage("res/icons/icon128.png");
			icons = new ByteBuffer[] {
					icon128.getData()
			};
			break;
			
		case UNIX:
			// Linux & friends
			icon32 = ImageIo.loadImage("res/icons/icon32.png");
			icons = new ByteBuffer[] {
				icon32.getData()
			};
			break;
			
		// Unknown systems get no icons; the null array makes the later setIcon call skip.
		default:
			break;
		}
		
		// Ready to set icons (assuming we have them)
		if (icons != null) {
			int numIconsUsed = Display.setIcon(icons);
			Logger.getRootLogger().debug("Number of icons used: " + numIconsUsed);
		}
	}

	/**
	 * Whether display is in fullscreen mode or not.
	 * @return Whether the display is in fullscreen mode or not.
	 */
	public static boolean isFullscreen() {
		return Display.isFullscreen();
	}

	/**
	 * Toggles the display between fullscreen and windowed mode and stores the new setting in the preferences.
	 */
	public static void toggleFullscreen() {
		try {
			Display.setFullscreen(!Display.isFullscreen());
			// The preference is read back from the display rather than from the requested value,
			// so it records the state actually reached.
			Preferences.getInstance().set("fullscreen", Display.isFullscreen() ? "1" : "0");
		} catch (LWJGLException e) {
			// After a failed toggle the preference is left unchanged and only the resulting state
			// is logged.
			Logger.getRootLogger().error("Error toggling fullscreen display mode. Fullscreen is now "
					+ (Display.isFullscreen() ? "on" : "off "), e);
		}
	}

}
