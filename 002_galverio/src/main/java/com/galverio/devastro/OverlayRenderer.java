package com.galverio.devastro;

import java.util.ArrayList;

/**
 * Collects overlay lines and boxes for debugging or highlighting purpose and renders them when enabled.
 */
public class OverlayRenderer {

	/**
	 * Off by default; while off, draw calls queue nothing.
	 */
	private static boolean enabled;
	
	private static ArrayList<OverlayLine> lines = new ArrayList<OverlayLine>();
	private static ArrayList<OverlayBox> boxes = new ArrayList<OverlayBox>();
	
	
	/**
	 * Enables or disables drawing overlays.
	 */
	static public void toggle() {
		enabled = !enabled;
	}
	
	
	/**
	 * Check if drawing overlays.
	 * @return true if drawing
	 */
	static public boolean enabled() {
		return enabled;
	}
	
	
	/**
	 * 
	 * @param a start point
	 * @param b end point
	 * @param lineWidth the line width
	 * @param color packed RGBA color value (unsigned)
	 */
	static public void drawLine(Point a, Point b, int lineWidth, int color) {
		if (enabled) {
			lines.add(new OverlayLine(a, b, lineWidth, color));
		}
	}
	
	
	/**
	 * 
	 * @param a top left position, inclusive
	 * @param b bottom right position, inclusive
	 * @param lineWidth the line width
	 * @param color packed RGBA color value (unsigned)
	 */
	static public void drawBox(Point a, Point b, int lineWidth, int color) {
		if (enabled) {
			// Four edges: two from a and two from b, all meeting at the other two corners.
			drawLine(a, new Point(b.x, a.y), lineWidth, color);
			drawLine(a, new Point(a.x, b.y), lineWidth, color);
			drawLine(b, new Point(b.x, a.y), lineWidth, color);
			drawLine(b, new Point(a.x, b.y), lineWidth, color);
		}
	}
	
	
	/**
	 * 
	 * @param a top left position, inclusive
	 * @param b bottom right position, inclusive
	 * @param color packed RGBA color value (unsigned)
	 */
	static public void drawFilledBox(Point a, Point b, int color) {
		if (enabled) {
			boxes.add(new OverlayBox(a, b, color));
		}
	}
	
	
	/**
	 * 
	 * @param c circle center
	 * @param radius circle radius
	 * @param lineWidth the line width
	 * @param color packed RGBA color value (unsigned)
	 */
	static public void drawCircle(Point c, int radius, int lineWidth, int color) {
		if (enabled) {
			// A circle is drawn as 16 straight segments, each spanning 22.5 degrees. Segment i
			// runs from angle i-1 to i, so segment 16 closes the loop at 2π.
			int numParts = 16;
			for (int i = 1; i <= numParts; ++i) {
				float a = (float) i / (float)numParts * 2.0f * (float)Math.PI;
				float b = (float) (i - 1) / (float)numParts * 2.0f * (float)Math.PI;
				float x1 = c.x + (float)Math.cos(a) * radius;
				float y1 = c.y + (float)Math.sin(a) * radius;
				float x2 = c.x + (float)Math.cos(b) * radius;
				float y2 = c.y + (float)Math.sin(b) * radius;
				drawLine(
					new Point(x1, y1),
					new Point(x2, y2),
					lineWidth,
					color
				);
			}
		}
	}
	
	
	
	/**
	 * Renders all previously captured lines and boxes and clears both lists.
	 */
	static public void render() {
		// Anything queued while enabled but not yet drawn is still thrown away.
		if (enabled) {
			for (OverlayLine line : lines) {
				Renderer.drawLine(line.a, line.b, line.width, line.color);
			}
			for (OverlayBox box : boxes) {
				Renderer.drawFilledBox(box.position, box.width, box.height, box.color);
			}
		}
		// The lists are cleared every frame even when disabled, so nothing queued before a toggle
		// carries over.
		lines.clear();
		boxes.clear();
	}
	
}
