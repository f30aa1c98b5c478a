/*
 * Draws up to seven sprites over a content box in three layer tiers. Side pieces keep their
 * natural width and stretch to the content height, and full pieces stretch over the whole box.
 * Each render sets size, position and layer for every loaded slot, then draws the enabled ones
 * with their alpha set to the opacity.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;

public abstract class BoxDecoratorBaseSpriteSides extends BoxDecoratorBaseSprite {

	protected BoxDecoratorBaseSpriteSides(String[] spriteNames, int layer) {
		super(spriteNames, layer);
	}

	/**
	 * Needs at least seven slots, because indexes 0 to 6 are read directly. Slots 4 to 6 sit on
	 * the base layer, 0 to 2 one layer above, and 3 two layers above, so the left, right and
	 * full-box pieces stack in tiers.
	 */
	public void render(Box content, float opacity, float scale) {
		if (sprites[0] != null) {
			sprites[0].scaleHorizontal = 1.0f;
			sprites[0].scaleVertical =content.height / sprites[0].height(0);;
			sprites[0].position.x = content.x;
			sprites[0].position.y = content.y;
			// The layer is reassigned on every render and overrides the layer set at load.
			sprites[0].layer = layer + 1;
		}
		
		if (sprites[1] != null) {
			sprites[1].scaleHorizontal = 1.0f;
			sprites[1].scaleVertical = content.height / sprites[1].height(0);
			sprites[1].position.x = content.x + content.width;
			sprites[1].position.y = content.y;
			sprites[1].layer = layer + 1;
		}
		
		if (sprites[2] != null) {
			// Whole-box piece: content 300x120 over a 10x10 frame gives scales 30 and 12.
			sprites[2].scaleHorizontal = content.width / sprites[2].width(0);
			sprites[2].scaleVertical = content.height / sprites[2].height(0);
			sprites[2].position.x = content.x;
			sprites[2].position.y = content.y;
			sprites[2].layer = layer + 1;
		}

		if (sprites[3] != null) {
			sprites[3].scaleHorizontal = content.width / sprites[3].width(0);;
			sprites[3].scaleVertical = content.height / sprites[3].height(0);
			sprites[3].position.x = content.x;
			sprites[3].position.y = content.y;
			sprites[3].layer = layer+2;
		}
		
		if (sprites[4] != null) {
			sprites[4].scaleHorizontal = 1.0f;
			sprites[4].scaleVertical = content.height / sprites[4].height(0);
			sprites[4].position.x = content.x;
			sprites[4].position.y = content.y;
			sprites[4].layer = layer;
		}
		
		if (sprites[5] != null) {
			sprites[5].scaleHorizontal = 1.0f;
			sprites[5].scaleVertical = content.height / sprites[5].height(0);
			sprites[5].position.x = content.x + content.width;
			sprites[5].position.y = content.y;
			sprites[5].layer = layer;
		}

		if (sprites[6] != null) {
			sprites[6].scaleHorizontal = content.width / sprites[6].width(0);;
			sprites[6].scaleVertical = content.height / sprites[6].height(0);
			sprites[6].position.x = content.x;
			sprites[6].position.y = content.y;
			sprites[6].layer = layer;
		}
		
		// No color is assigned here. Only the alpha of the color object each sprite already holds
		// is overwritten.
		for (int i= 0; i < sprites.length; i++) {
			if (sprites[i]!=null&&spritesEnabled[i]) {
				sprites[i].color.alpha = opacity;
				sprites[i].render();
			}
		}
	}	
}
