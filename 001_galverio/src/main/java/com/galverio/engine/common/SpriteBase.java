/*
 * Shared mutable drawing state for sprites: layer, color (opaque white by default), position,
 * scale (1 by default) and current frame. Subclasses supply the per-frame and scaled sizes and the
 * drawing.
 */
package com.galverio.engine.common;

public abstract class SpriteBase implements Position {

	public int layer = 0;
	public Color color = new Color(1f, 1f, 1f, 1f);
	public Point position = new Point(0, 0);
	public float scaleHorizontal = 1;
	public float scaleVertical = 1;
	protected int frame = 0;
	
	public SpriteBase() {

	};

	public abstract float width(int i);

	public abstract float height(int i);

	public abstract float width();

	public abstract float height();

	public abstract void render();

	public int frame() {
		return frame;
	}

}
