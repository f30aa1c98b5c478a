/*
 * Draws the actor count as a caption when toggled on. The enabled flag starts false and is static,
 * so one toggle affects every caller.
 */
package com.galverio.devastro;

/**
 * Helper class that renders number of actors in a game.
 */
public class ActorCounter {
	
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);

	private static boolean enabled = false;
	
	public static boolean enabled() {
		return enabled;
	}
	
	public static void toggle() {
		enabled = !enabled;
	}
	
	public static void render(int numActors) {
		if (enabled) {
			caption.setText(numActors + " actors");
			// Right-aligns the caption 20 units in from the screen's right edge, at a fixed y of
			// 55.
			Point position = new Point(Renderer.getScreenWidth() - caption.getWidth() - 20f, 55f);
			caption.render(position);
		}
	}
	
}
