/*
 * Adds a pointer to the corner frame: one sprite from slots 9 to 12, chosen by the current
 * direction and placed at the middle of the matching content edge. Render clears all four pointer
 * flags, enables at most the one for the direction, and then defers to the parent render. The
 * parent positions the frame and draws every enabled sprite, including the pointer.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Color;
import com.galverio.engine.common.Direction4;

/* 
	@spriteNames (indexes)
	...4...5...6...
	...3...0...7...
	...2...1...8...
	
	2,4,6,8 - corner tiles
	1,5 - tiles drawn horizontally
	3,7 - tiles drawn vertically
	0 - central tile
	
	Additionally 9,10,11,12 (left, right, up, down) are pointer sprites;
	only the one matching the direction is enabled when rendering.
*/
public class BoxDecoratorBaseSpriteCornersArrow extends BoxDecoratorBaseSpriteCorners {
	protected Direction4 direction;
	
	/**
	 * The name array must hold at least 13 entries, because render writes the flag at index 12.
	 * The color given here replaces the parent's default white.
	 */
	public BoxDecoratorBaseSpriteCornersArrow(String[] spriteNames, int layer, Direction4 direction, Color color) {
		super(spriteNames, layer);
		this.direction = direction;
		this.color = color;
	}
	
	public void setTooltipDirection(Direction4 direction) {
		this.direction = direction;
	}

	public void render(Box content, float opacity, float scale) {
		// The flags are reset on every render, so a direction change leaves no stale pointer
		// enabled. A null direction, or a null pointer slot, draws no pointer.
		spritesEnabled[9] = false;
		spritesEnabled[10] = false;
		spritesEnabled[11] = false;
		spritesEnabled[12] = false;
		
		if (direction!=null) {
			switch (direction) {
				case LEFT:
					if (sprites[9] != null) {
						sprites[9].scaleHorizontal = scale;
						sprites[9].scaleVertical = scale;
						sprites[9].position.x = content.x;
						// Midpoint of the left edge: a box 100 high at y 40 puts the pointer at y
						// 90.
						sprites[9].position.y = content.y + content.height / 2.0f;
						spritesEnabled[9] = true;
					}
					break;

				case RIGHT:
					if (sprites[10] != null) {
						sprites[10].scaleHorizontal = scale;
						sprites[10].scaleVertical = scale;
						sprites[10].position.x = content.x + content.width;
						sprites[10].position.y = content.y + content.height / 2.0f;
						spritesEnabled[10] = true;
					}
					break;

				case UP:
					if (sprites[11] != null) {
						sprites[11].scaleHorizontal = scale;
						sprites[11].scaleVertical = scale;
						sprites[11].position.x = content.x + content.width / 2.0f;
						sprites[11].position.y = content.y;
						spritesEnabled[11] = true;
					}
					break;
				
				case DOWN:
					if (sprites[12] != null) {
						sprites[12].scaleHorizontal = scale;
						sprites[12].scaleVertical = scale;
						sprites[12].position.x = content.x + content.width / 2.0f;
						sprites[12].position.y = content.y + content.height;
						spritesEnabled[12] = true;
					}
					break;
			}
		}
		// This call must come last, because the parent draws the sprites and the flags and
		// positions above have to be set first.
		super.render(content, opacity, scale);
	}	
}
