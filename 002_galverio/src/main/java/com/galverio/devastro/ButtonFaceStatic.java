/*
 * Button face that draws one sprite the same way whether or not it is hot. Its size, used for hit
 * testing, is frame 0 scaled by the instance.
 */
package com.galverio.devastro;

/**
 * Button face consists of a single image.
 *
 */
public class ButtonFaceStatic implements ButtonFace
{
	private SpriteInstance spriteInstance;
	
	public ButtonFaceStatic(SpriteInstance spriteInstance)
	{
		this.spriteInstance = spriteInstance;
	}
	
	@Override
	public float getHeight()
	{
		return spriteInstance.getSprite().getHeight(0) *
			spriteInstance.getScaleVertical();
	}

	@Override
	public float getWidth()
	{
		return spriteInstance.getSprite().getWidth(0) *
			spriteInstance.getScaleHorizontal();
	}

	@Override
	public void render(Point position, boolean hot)
	{
		// The hot flag is ignored, so hovering shows no visual change.
		spriteInstance.setPosition(position);
		Renderer.drawSprite(spriteInstance);
	}
}
