/*
 * Draws a nine-slice frame around a content box: corner tiles keep the uniform scale, edge tiles
 * stretch along one axis, and the centre tile stretches both ways. Each render first positions and
 * sizes every loaded slot from 0 to 8. It then draws each loaded, enabled sprite with one shared
 * color, whose alpha it overwrites with the opacity.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Color;

/* 
	@spriteNames (indexes)
	...4...5...6...
	...3...0...7...
	...2...1...8...
	
	2,4,6,8 - corner tiles
	1,5 - tiles drawn horizontally
	3,7 - tiles drawn vertically
	0 - central tile
*/
public abstract class BoxDecoratorBaseSpriteCorners extends BoxDecoratorBaseSprite {
	/**
	 * Defaults to opaque white. Render hands this same object to every drawn sprite and writes the
	 * opacity into its alpha, so a color passed to setColor is itself changed on each render.
	 */
	protected Color color = new Color(1.0f,1.0f,1.0f,1.0f);
	
	protected BoxDecoratorBaseSpriteCorners(String[] spriteNames, int layer) {
		super(spriteNames, layer);
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
	/**
	 * Needs at least nine slots, because indexes 0 to 8 are read directly; null slots are skipped.
	 * Stretch factors divide the content size by the frame-0 size of the sprite: content 200 wide
	 * over a 16-wide edge tile gives scaleHorizontal 12.5.
	 */
	public void render(Box content, float opacity, float scale) {
		if (sprites[0] != null) {
			sprites[0].scaleHorizontal = content.width / sprites[0].width(0);
			sprites[0].scaleVertical = content.height / sprites[0].height(0);
			sprites[0].position.x = content.x;
			sprites[0].position.y = content.y;
		}
		
		// The bottom edge starts at the lower-left content point and spans the content width. Its
		// thickness keeps the uniform scale.
		if (sprites[1] != null) {
			sprites[1].scaleHorizontal = content.width / sprites[1].width(0);
			sprites[1].scaleVertical = scale;
			sprites[1].position.x = content.x;
			sprites[1].position.y = content.y + content.height;
		}
		
		// Each corner tile is anchored exactly on a content corner; this one is the lower-left
		// point (x, y+height).
		if (sprites[2] != null) {
			sprites[2].scaleHorizontal = scale;
			sprites[2].scaleVertical = scale;
			sprites[2].position.x = content.x;
			sprites[2].position.y = content.y + content.height;
		}
		
		if (sprites[3] != null) {
			sprites[3].scaleHorizontal = scale;
			sprites[3].scaleVertical =content.height / sprites[3].height(0);;
			sprites[3].position.x = content.x;
			sprites[3].position.y = content.y;
		}

		if (sprites[4] != null) {
			sprites[4].scaleHorizontal = scale;
			sprites[4].scaleVertical = scale;
			sprites[4].position.x = content.x;
			sprites[4].position.y = content.y;
		}
		
		if (sprites[5] != null) {
			sprites[5].scaleHorizontal = content.width / sprites[5].width(0);
			sprites[5].scaleVertical = scale;
			sprites[5].position.x = content.x;
			sprites[5].position.y = content.y;
		}

		if (sprites[6] != null) {
			sprites[6].scaleHorizontal = scale;
			sprites[6].scaleVertical = scale;
			sprites[6].position.x = content.x + content.width;
			sprites[6].position.y = content.y;
		}
		
		if (sprites[7] != null) {
			sprites[7].scaleHorizontal = scale;
			sprites[7].scaleVertical = content.height / sprites[7].height(0);
			sprites[7].position.x = content.x + content.width;
			sprites[7].position.y = content.y;
		}
		
		if (sprites[8] != null) {
			sprites[8].scaleHorizontal = scale;
			sprites[8].scaleVertical = scale;
			sprites[8].position.x = content.x + content.width;
			sprites[8].position.y = content.y + content.height;
		}
		
		// Drawing starts only after every slot is positioned. Slots past 8, such as the pointer
		// slots of a subclass, are drawn here too when enabled. Every drawn sprite gets the same
		// color object, so the alpha written here applies to all of them.
		for (int i= 0; i < sprites.length; i++) {
			if (sprites[i]!=null&&spritesEnabled[i]) {
				sprites[i].color = color;
				sprites[i].color.alpha = opacity;
				sprites[i].render();
			}
		}
	}	
}
