/*
 * Draws the four screen-corner overlays, built once on the first render from frames 0 to 3 of one
 * sprite.
 */
package com.galverio.devastro;

public class RoundedCorners {

	/**
	 * Guards the one-time setup. Screen size is read only then, so a later size change does not
	 * move the corners.
	 */
	private static boolean loaded = false;
	private static SpriteInstance[] cornerSprites = new SpriteInstance[4];
	
	public static void render() {
		if(!loaded) {
			
			int screenWidth = Renderer.getScreenWidth();
			int screenHeight = Renderer.getScreenHeight();
			
			Sprite cornerSprite = SpriteLoader.getInstance().getSprite("rounded-corners");
			
			for(int i=0; i<4; i++) {
				cornerSprites[i] = new SpriteInstance(cornerSprite);
				cornerSprites[i].setLayer(Layer.ROUNDED_CORNERS);
				cornerSprites[i].setCurrentFrame(i);
			}
			
			// Frames 0 to 3 go to (0,0), (width,0), (0,height) and (width,height), in that order.
			cornerSprites[0].setPosition(0f, 0f);
			cornerSprites[1].setPosition(screenWidth, 0f);
			cornerSprites[2].setPosition(0f, screenHeight);
			cornerSprites[3].setPosition(screenWidth, screenHeight);
			
			loaded = true;
		}
		
		for(int i=0; i<4; i++) {
			Renderer.drawSprite(cornerSprites[i]);
		}
	}
	
}
