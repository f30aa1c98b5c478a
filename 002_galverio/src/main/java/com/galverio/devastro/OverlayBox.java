/*
 * Filled rectangle with a packed RGBA color, queued by OverlayRenderer.drawFilledBox.
 */
package com.galverio.devastro;

public class OverlayBox extends Box {

	public int color;
	
	public OverlayBox(Point a, Point b, int color) {
		super(a, b);
		this.color = color;
	}

}
