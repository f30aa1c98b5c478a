package com.galverio.devastro;

/**
 * SpriteBox implements the concept of SpriteBoxes. They are sprite boxes used for both
 * collision, terrain, water and more.
 *
 * Those boxes are defined in the editor and added to the sprite.
 */
public class SpriteBox extends Box
{
	/**
	 * Boxes default to COLLISION unless a type is passed.
	 */
	public SpriteBoxType type = SpriteBoxType.COLLISION;

	public SpriteBox(Point position, float width, float height)
	{
		super(position, width, height);
	}

	public SpriteBox(float x, float y, float width, float height, SpriteBoxType type)
	{
		super(x, y, width, height);
		this.type = type;
	}

	public SpriteBox(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
}
