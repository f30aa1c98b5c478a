/*
 * Creates a SpriteBase from a sprite name.
 */
package com.galverio.engine.common;

public interface SpriteFactory {

	public SpriteBase create(String spriteName);

}
