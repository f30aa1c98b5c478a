/*
 * Base for box decorations drawn from sprites. Each slot is loaded once from a name array, so a
 * slot keeps the position of its name, and subclasses address pieces by that index.
 */
package com.galverio.gui;

import com.galverio.engine.common.SpriteBase;

public abstract class BoxDecoratorBaseSprite implements BoxDecorator {
	protected SpriteBase[] sprites;
	protected boolean[] spritesEnabled;
	protected int layer;

	protected BoxDecoratorBaseSprite(String[] spriteNames, int layer) {
		this.layer = layer;
		loadSprites(spriteNames);
	}

	/**
	 * Both arrays have the same length as the name array. A null name leaves a null sprite and a
	 * false flag, and every render loop skips that slot.
	 */
	private void loadSprites(String[] spriteNames) {
		sprites = new SpriteBase[spriteNames.length];
		spritesEnabled = new boolean[spriteNames.length];
		for (int i = 0; i < spriteNames.length; i++) {
			if (spriteNames[i] != null) {
				sprites[i] = GuiSetup.spriteFactory.create(spriteNames[i]);
				sprites[i].layer = layer;
				spritesEnabled[i] = true;
			}
		}
	}
}
