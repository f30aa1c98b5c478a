package com.galverio.devastro.common;

/**
 * This enumeration defines several flashes, that
 * can appear in game.
 * 
 * @see Flash
 */
public enum FlashType {
	
	// types of flashes
	EXPLOSION ("flash-explosion", "flash-explosion", 0.2f),
	/**
	 * The sprite name and the sequence name are each looked up in their own loader, so both must
	 * exist there.
	 */
	BLOOD	  ("flash-blood",	  "flash-blood",	 0.2f),
	SONIC	  ("flash-sonic",	  "flash-sonic",	 0.2f);
	
	/**
	 * Sprite with all frames of flash
	 */
	public String spriteName;
	
	/**
	 * Sequence of animation frames
	 */
	public String sequenceName;
	
	/**
	 * How many seconds will flash last
	 */
	public float duration;
	
	
	/**
	 * Constructor
	 */
	private FlashType(final String spriteName, final String sequenceName, final float duration) {
		this.spriteName = spriteName;
		this.sequenceName = sequenceName;
		this.duration = duration;
	}
	
}
