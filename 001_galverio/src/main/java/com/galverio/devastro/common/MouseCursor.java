/*
 * Single shared cursor sprite on the mouse layer: setShape picks a frame, setPosition moves it and
 * render draws it. The sprite is loaded when the class is first used.
 */
package com.galverio.devastro.common;

public class MouseCursor {
	private static String SPRITE_NAME = "cursor";
	private static Sprite sprite = new Sprite(SpriteLoader.getSprite(SPRITE_NAME));
	
	static {
		sprite.setLayer(Layer.MOUSE);
	}
	
	public static void setShape(MouseCursorShape shape) {
		sprite.setCurrentFrame(shape.frame);
	}

	public static void setPosition(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	public static void render() {
		Renderer.instance.drawSprite(sprite);
	}
}
