/*
 * Button look made from one sprite: frame 0 is the normal look and frame 1 the hot look. Size and
 * content offset come from the sprite's current frame and scale.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sprite;

public class ButtonDecoratorSprite implements ButtonDecorator {
	private Sprite sprite;
	
	public ButtonDecoratorSprite(Sprite sprite) {
		this.sprite = sprite; 
	}
	
	/**
	 * Leaves the sprite null, so setSprite must be called before any other method is used.
	 */
	public ButtonDecoratorSprite() {		
	}
	
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}
	
	@Override
	public Point getContentPosition() {
		// Scaled hotspot of the current frame: a hotspot at (4, 6) with scales 2 and 1.5 gives (8,
		// 9).
		float x = sprite.definition.frames.get(sprite.frame()).hotspotx; 
		float y = sprite.definition.frames.get(sprite.frame()).hotspoty;
		
		x *= sprite.scaleHorizontal;
		y *= sprite.scaleVertical;
		
		return new Point(x,y);
	}
	
	@Override
	public float getWidth() {
		return sprite.width();
	}

	@Override
	public float getHeight() {
		return sprite.height();
	}
	
	public void render(Box content, boolean hot, float scale) {		
		sprite.position.x = content.x;
		sprite.position.y = content.y;
		
		sprite.setFrame(hot ? 1 : 0);
		sprite.render();
	}
}
