/*
 * Draws a blinking recording icon near the top-right corner; the sprite and its position are
 * created on the first render.
 */
package com.galverio.devastro;

public class ControllerRecorderIcon {

	private static SpriteInstance icon;

	public static void render() {
		if (icon == null) {
			icon = new SpriteInstance(SpriteLoader.getInstance().getSprite("recording-icon"));
			// The position is computed once, so a later change of screen width does not move the
			// icon.
			icon.setPosition(Renderer.getScreenWidth() - icon.getSprite().getWidth(0) - 20, 60);
			icon.setLayer(Layer.UI);
		}
		// The parity of time*4 toggles the icon, e.g. time 1.1 gives 4 and the icon is drawn,
		// while 1.3 gives 5 and it is hidden.
		if ((int) (Timer.getTime() * 4) % 2 == 0) {
			Renderer.drawSprite(icon);
		}
	}
	
}
