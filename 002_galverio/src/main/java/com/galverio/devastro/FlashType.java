/*
 * Flash presets naming the sprite and frame sequence to load and a lifetime; each preset uses one
 * name for both and lasts 0.2.
 */
package com.galverio.devastro;

public enum FlashType {
	EXPLOSION("flash-explosion", "flash-explosion", 0.2f),
	BLOOD("flash-blood", "flash-blood", 0.2f),
	TELEPORT("flash-teleport", "flash-teleport", 0.2f);

	
	public String spriteName;
	public String sequenceName;
	public float duration;
	
	private FlashType(String spriteName, String sequenceName, float duration) {
		this.spriteName = spriteName;
		this.sequenceName = sequenceName;
		this.duration = duration;
	}

}
