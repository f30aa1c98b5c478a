/*
 * Lets the sprite editor move, resize and delete a sprite's box. Every getter reads the Box fields
 * and every setter writes them, so edits change the sprite data itself.
 */
package com.galverio.devastro;

/**
 * In the Sprite Editor, an editable rectangle backed by one of a sprite's boxes.
 */
public class SpriteEditorBox extends SpriteEditorRectangle {

	private Sprite sprite;
	private Box box;
	
	public SpriteEditorBox( Sprite sprite, Box box ) {
		
		super( new GuiId( box, 0 ) );
		
		this.sprite = sprite;
		this.box = box;		
	}

	
	@Override
	protected float getHeight() {
		return box.height;
	}

	
	@Override
	protected Point getPosition() {
		return box.position;
	}

	
	@Override
	protected float getWidth() {
		return box.width;
	}

	
	@Override
	protected void remove() {
		sprite.removeBox( box );
	}

	
	@Override
	protected void setPosition( Point position ) {
		// Coordinates are copied into the existing Point, so anything holding box.position sees
		// the move.
		this.box.position.x = position.x;
		this.box.position.y = position.y;
	}

	
	@Override
	protected void setWidth( float w ) {
		this.box.width = w;
	}

	
	@Override
	protected void setHeight( float h ) {
		this.box.height = h;
	}

	
}
