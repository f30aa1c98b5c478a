/*
 * Line segment with a width and a packed RGBA color, queued by OverlayRenderer until it renders.
 */
package com.galverio.devastro;

public class OverlayLine {
	public Point a;
	public Point b;
	public int width;
	public int color;
	
	public OverlayLine(Point a, Point b, int width, int color) {
		this.a = a;
		this.b = b;
		this.width = width;
		this.color = color;
	}
	
}
