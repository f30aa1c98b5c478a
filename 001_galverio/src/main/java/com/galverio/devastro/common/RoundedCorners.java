/*
 * Draws four corner overlay sprites on each call, creating them the first time.
 */
package com.galverio.devastro.common;

public class RoundedCorners {

	/**
	 * Set after the first call; the corners keep the screen size read at that time.
	 */
	private static boolean loaded;
	private static Sprite[] cornerSprites = { null, null, null, null };

	public static void render() {
		if (!loaded) {
			int screenWidth = Renderer.instance.width();
			int screenHeight = Renderer.instance.height();
			SpriteDefinition cornerSprite = SpriteLoader.getSprite("rounded-corners");
			// Frame i of the rounded-corners sprite goes to corner i, placed at (0,0), (width,0),
			// (0,height) and (width,height) in turn.
			for (int i = 0; i < 4; i++) {
				cornerSprites[i] = new Sprite(cornerSprite);
				cornerSprites[i].setLayer(Layer.ROUNDED_CORNERS);
				cornerSprites[i].setCurrentFrame(i);
			}
			cornerSprites[0].setPosition(0, 0);
			cornerSprites[1].setPosition(screenWidth, 0);
			cornerSprites[2].setPosition(0, screenHeight);
			cornerSprites[3].setPosition(screenWidth, screenHeight);
			loaded = true;
		}
		for (int i = 0; i < 4; i++) {
			Renderer.instance.drawSprite(cornerSprites[i]);
		}
	}

}
