/*
 * Button face drawn from a sprite whose frame 0 is the normal look and frame 1 the hot look.
 */
package com.galverio.devastro;

/**
 * Button face that has two states: normal and hot
 *
 */
public class ButtonFaceNormal implements ButtonFace
{
	private SpriteInstance spriteInstance;
	
	public ButtonFaceNormal(SpriteInstance spriteInstance)
	{
		this.spriteInstance = spriteInstance;
	}
	
	@Override
	public float getHeight()
	{
		// Size comes from frame 0 times the instance scale, so Button hit-tests against frame 0's
		// size even while frame 1 is shown.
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
		spriteInstance.setPosition(position);
		spriteInstance.setCurrentFrame(hot ? 1 : 0);
		Renderer.drawSprite(spriteInstance);
	}
}
