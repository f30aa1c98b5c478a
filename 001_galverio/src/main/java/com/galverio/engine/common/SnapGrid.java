/*
 * Snaps a point down to a grid cell corner, then shifts it by a fixed offset.
 */
package com.galverio.engine.common;

/**
 * These are Snap objects for snapping to grids.
 */
public class SnapGrid implements Snap {

	public final int width;
	public final int height;
	public final float xoffset;
	public final float yoffset;

	public SnapGrid(int width, int height, float x, float y) {
		this.width = width;
		this.height = height;
		this.xoffset = x;
		this.yoffset = y;
	}
	
	@Override
	public Position snap(float x, float y) {
		// With width 16 and xoffset 2, x 37 gives 37 - 5 + 2 = 34. Java's % keeps the sign, so
		// negative x rounds toward zero.
		return new Point(x - x % width + xoffset, y - y % height + yoffset);
	}
	
}
