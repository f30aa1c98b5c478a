package com.galverio.devastro;

/**
 * All sprites share one position and one size given by the caller; their own frame sizes are never
 * read.
 */
public class ButtonFaceMultipleSprites implements ButtonFace {
	private float width;
	private float height;
	private SpriteInstance[] spriteInstances;
	private Point relativePosition = new Point(0, 0);

	/**
	 * Create a simple button face with no text, and having multiple sprites. Each sprite
	 * is drawn on frame 0 when normal and frame 1 when hot.
	 * @param width
	 *   The width of the button, in pixels.
	 * @param height
	 *   The height of the button, in pixels.
	 * @param spriteInstances
	 *   The sprite instances whose frames should be displayed on this button's face.
	 */
	public ButtonFaceMultipleSprites(float width, float height, SpriteInstance[] spriteInstances) {
		// The array is kept as given and not copied, so later changes by the caller show up in
		// rendering.
		this.spriteInstances = spriteInstances;
		this.width = width;
		this.height = height;
	}

	public Point getRelativePosition() {
		return this.relativePosition;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public void render(Point marginAdjustedPosition, boolean hot) {
		for (SpriteInstance spriteInstance: this.spriteInstances) {
			// Every sprite must have at least two frames, since hot selects frame 1.
			spriteInstance.setCurrentFrame(hot ? 1: 0);
			spriteInstance.setPosition(marginAdjustedPosition);
			Renderer.drawSprite(spriteInstance);
		}
	}
}
