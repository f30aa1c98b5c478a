package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;

/**
 * Fps counting class. It is not actor. Simply controlled by GUI.
 */
public class FpsCounter {

	/**
	 * Fps calculations
	 */
	private static float currentTime = 0;
	private static float lastTime = 0;
	private static int fps = 0;
	private static int lastFps = 0;
	/**
	 * All state is static, so there is a single counter shared across the whole program.
	 */
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);
	
	/**
	 * enables fps visualizations
	 */
	private static boolean enabled = false;
	
	/**
	 * caption visualization params
	 */
	private static float scale = 1.0f;
	private static float opacity = 1.0f;

	
	/**
	 * Computes FPS.
	 */
	public static void tick() {
		// compute fps
		fps++;
		
		currentTime = Realtime.instance.now();
		// lastFps holds the frames counted in the last window, which is a little over one second,
		// so it is an approximate rate.
		if (currentTime - lastTime > 1) {
			// update last fps once more than a second has passed
			lastTime = currentTime;
			// For example, 61 ticks counted over 1.02 s store 61 here and restart the count.
			lastFps = fps;
			fps = 0;
		}
	}
	
	/**
	 * Checks if fps counting is enabled
	 * 
	 * @return True means, that fps counting is enabled
	 */
	public static boolean enabled() {
		return enabled;
	}
	
	/**
	 * Access to current fps count
	 * @return How many frames per second has
	 */
	public static int getFps() {
		return lastFps;
	}
	
	/**
	 * Switch fps on or off
	 */
	public static void toggle() {
		enabled = !enabled;
	}
	
	
	/**
	 * Renders the caption containing information
	 */
	public static void render() {
		if (enabled) {
			// This shows the last finished count, so it stays at 0 until the first window has
			// passed.
			caption.setText(lastFps + " FPS");
			
			// Right-aligned, with a 20 pixel margin from the right edge and from the top.
			Point position = new Point(Renderer.instance.width() - caption.getWidth() - 20, 20);
			caption.render(position, scale, opacity);

		}
	}

}
