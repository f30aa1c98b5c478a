/*
 * Exposes a sprite frame's normalised texture coordinates as a rectangle in texture pixels, so the
 * editor can drag and resize slices. Getters divide by the ratios and setters multiply by them;
 * for example, on a 256-wide texture an upper-left x of 0.25 becomes position 64.
 */
package com.galverio.devastro;

public class SpriteEditorSlice extends SpriteEditorRectangle{
	private Sprite sprite;
	private SpriteFrame spriteFrame;
	private float ratioHorizontal;
	private float ratioVertical;
	
	public SpriteEditorSlice(Sprite sprite, SpriteFrame spriteFrame) {
		super(new GuiId(spriteFrame, 0));
		this.sprite = sprite;
		this.spriteFrame = spriteFrame;
		// Each ratio is the reciprocal of the texture size in pixels, which turns one pixel into
		// its texture-coordinate fraction.
		this.ratioHorizontal = 1.0f/sprite.shader.texture.source.getWidth();
		this.ratioVertical = 1.0f/sprite.shader.texture.source.getHeight();
	}
	
	@Override
	protected float getWidth() {
		return (spriteFrame.textureLowerRight.x-spriteFrame.textureUpperLeft.x) / ratioHorizontal;
	}
	
	@Override
	protected float getHeight() {
		return (spriteFrame.textureLowerRight.y-spriteFrame.textureUpperLeft.y) / ratioVertical;
	}
	
	@Override
	protected void setWidth(float w) {
		spriteFrame.textureLowerRight.x = spriteFrame.textureUpperLeft.x +
				w * ratioHorizontal;
		// The pixel size is also written to the frame, but only here and in setHeight; a move does
		// not touch it.
		spriteFrame.width = w;
	}
	
	@Override
	protected void setHeight(float h) {
		spriteFrame.textureLowerRight.y = spriteFrame.textureUpperLeft.y +
				h * ratioVertical;
		spriteFrame.height = h;
	}
	
	@Override
	protected Point getPosition() {
		Point position = new Point(spriteFrame.textureUpperLeft);
		position.x /= ratioHorizontal;
		position.y /= ratioVertical;
		return position;
	}
	
	@Override
	protected void setPosition(Point position) {
		// Keeps the current extent in texture space, so moving the upper-left corner carries the
		// lower-right corner with it.
		float w = spriteFrame.textureLowerRight.x - spriteFrame.textureUpperLeft.x;
		float h = spriteFrame.textureLowerRight.y - spriteFrame.textureUpperLeft.y;
		spriteFrame.textureUpperLeft.x = position.x * ratioHorizontal;
		spriteFrame.textureUpperLeft.y = position.y * ratioVertical;
		spriteFrame.textureLowerRight.x = spriteFrame.textureUpperLeft.x + w;
		spriteFrame.textureLowerRight.y = spriteFrame.textureUpperLeft.y + h;
	}
	
	@Override
	protected void remove() {
		sprite.removeFrame(spriteFrame);
	}
}
