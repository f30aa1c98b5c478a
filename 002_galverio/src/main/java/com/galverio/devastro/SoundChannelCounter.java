/*
 * A debug overlay that draws the number of sounds in the top-right corner. It is off until
 * toggle() is called, and render() does nothing while it is off.
 */
package com.galverio.devastro;

// Utility to render sound channel counter in upper right corner

public class SoundChannelCounter {
	
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);
	
	private static boolean enabled = false;
	
	public static boolean enabled() {
		return enabled;
	}
	
	public static void toggle() {
		enabled = !enabled;
	}
	
	public static void render(int numChannels) {
		if (enabled) {
			caption.setText(numChannels + " sounds");
			// Right-aligns the caption 20 px from the right edge of the screen, at a fixed height
			// of 91 px.
			Point pos = new Point(Renderer.getScreenWidth() - caption.getWidth() - 20.0f, 91.0f);
			caption.render(pos);
		}
	}

}
