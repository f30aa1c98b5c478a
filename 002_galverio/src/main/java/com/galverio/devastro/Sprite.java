package com.galverio.devastro;

import java.util.List;
import java.util.Vector;

/**
 * The actual loaded sprite data: a list of frames and boxes,
 * with a horizontal and vertical scale.
 */
public class Sprite {
	
	/**
	 * The shader assigned to this sprite, if any.
	 */
	public Shader shader = null;
	
	private float scaleHorizontal = 1.0f;
	private float scaleVertical = 1.0f;
	private Vector<SpriteFrame> frames = new Vector<SpriteFrame>();
	
	private Vector<Box> boxes = new Vector<Box>();
	
	/**
	 * Adds a frame to the sprites. Frames are shown in order added.
	 * 
	 * @param SpriteFrame the frame to add to the sprite
	 * @return int index of the newly added frame
	 */
	public int addFrame( SpriteFrame SpriteFrame ) {
		frames.add( SpriteFrame );
		return frames.size() - 1;
	}
	
	/**
	 * Adds a frame to the sprite, inserting it at the index provided. Existing frames
	 * following this frame are pushed back.
	 * 
	 * @param SpriteFrame
	 * @param index 0-N, where N is the number of frame stored for the sprite
	 */
	public void addFrameAt( SpriteFrame SpriteFrame, int index ) {
		// Out-of-range indices are clamped, so a negative index inserts first and a large one
		// appends.
		frames.insertElementAt( SpriteFrame, MathUtil.constrain( index, 0, frames.size() ) );
	}
	
	public void addBox( Box box ) {
		boxes.add( box );
	}
	
	public void removeBox( Box box ) {
		boxes.remove( box );
	}
	
	/**
	 * The returned list is the live box list, so changes to it change the sprite.
	 */
	public List<Box> getBoxes() {
		return boxes;
	}
	
	/**
	 * Returns the horizontal scale set on the sprite.
	 * 
	 * @return float
	 */
	public float getScaleHorizontal() {
		return scaleHorizontal;
	}
	
	/**
	 * Returns the vertical scale set on the sprite.
	 * 
	 * @return float
	 */
	public float getScaleVertical() {
		return scaleVertical;
	}

	/**
	 * Sets the horizontal scale of the sprite.
	 * 
	 * @param scale
	 */
	public void setScaleHorizontal( float scale ) {
		this.scaleHorizontal = scale;
	}
	
	/**
	 * Sets the vertical scale of the sprite.
	 * 
	 * @param scale
	 */
	public void setScaleVertical( float scale ) {
		this.scaleVertical = scale;
	}	
	
	/**
	 * Returns the width of the sprite with current scaling applied.
	 * 
	 * @param frame
	 * @return float
	 */
	public float getWidth( int frame ) {
		// Throws ArrayIndexOutOfBoundsException for a frame index outside the stored frames.
		return frames.get( frame ).width * scaleHorizontal;
	}
	
	/**
	 * Returns the height of the sprite with current scaling applied.
	 * 
	 * @param frame
	 * @return float
	 */
	public float getHeight( int frame ) {
		return frames.get( frame ).height * scaleVertical;
	}
	
	public SpriteFrame getFrame( int frame ) {
		return frames.get( frame );
	}
	
	/**
	 * Removes the given spriteFrame from the Sprite object.
	 * @param SpriteFrame the frame to remove
	 */
	public void removeFrame( SpriteFrame SpriteFrame ) {
		// Removes the first frame equal to the argument, shifting later frame indices down by one.
		frames.remove( SpriteFrame );
	}

	public int getNumFrames() {
		return frames.size();
	}
	
	void setShader( Shader shader ) {
		this.shader = shader;
	}
	
	Shader getShader() {
		return this.shader;
	}	

}
