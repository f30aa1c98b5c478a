package com.galverio.engine.common;

public class Slice {
	public Texture texture;
	public float width;
	public float height;
	public Point textureUpperLeft = new Point();
	public Point textureLowerRight = new Point();
	public Color average;
	public Box area;

	public Slice() {
	}

	/**
	 * Create a slice with the zero point origin inset by padding.
	 * 
	 * @param texture The source texture to slice
	 * @param area The bounds and offset origin of the slice
	 * @param paddingHorizontal The horizontal padding on width and origin point
	 * @param paddingVertical The vertical padding on height and origin point
	 */
	public Slice(Texture texture, Quad area, int paddingHorizontal, int paddingVertical) {
		this.texture = texture;
		// The padding is taken off every side. A width of 100 with padding 2 gives width 96,
		// starting at x + 2.
		this.area = new Box(area.x + paddingHorizontal, area.y + paddingVertical, area.width - 2 * paddingHorizontal, area.height - 2 * paddingVertical);
		// Texture coordinates are normalized to the texture size, giving values in [0..1].
		textureUpperLeft.x = (area.x + 1) / texture.width;
		textureUpperLeft.y = (area.y + 1) / texture.height;
		textureLowerRight.x = (area.x + area.width - 1 - paddingHorizontal) / texture.width;
		textureLowerRight.y = (area.y + area.height - 1 - paddingVertical) / texture.height;
	}

}
