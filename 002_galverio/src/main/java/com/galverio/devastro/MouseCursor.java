/*
 * Lazily creates one cursor sprite on the mouse layer; callers set its frame by shape and its
 * position, then render draws it.
 */
package com.galverio.devastro;

public class MouseCursor
{
	private static String SPRITE_NAME = "cursor";
	private static MouseCursor instance = null;
	private SpriteInstance mouseSprite;
	
	private MouseCursor()
	{
		SpriteLoader spriteLoader = SpriteLoader.getInstance();
		Sprite sprite = spriteLoader.getSprite(SPRITE_NAME);
		mouseSprite = new SpriteInstance(sprite);
		mouseSprite.setLayer(Layer.MOUSE);
	}
	
	public static MouseCursor getInstance()
	{
		if (instance == null) instance = new MouseCursor();
		return instance;
	}
	
	public void setShape(MouseCursorShape shape)
	{
		// A shape only selects an animation frame of the one cursor sprite.
		mouseSprite.setCurrentFrame(shape.frame);
	}
	
	public void setPosition(Point position)
	{
		mouseSprite.setPosition(position);
	}
	
	public void render()
	{
		Renderer.drawSprite(mouseSprite);
	}
}
