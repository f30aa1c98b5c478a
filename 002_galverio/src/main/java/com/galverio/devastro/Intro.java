/*
 * Shows a splash of a background and a centred logo, then advances the app state after four
 * seconds or when Anykey.process returns true. process is meant to be called every frame. On the
 * first call it loads the sprites and takes the start time. The state is static, so loading
 * happens only once per run.
 */
package com.galverio.devastro;

public class Intro {
	private static float DELAY = 4f;

	private static SpriteInstance background = null;
	private static SpriteInstance introLogo = null;
	private static float timeStarted;
	
	private static void load() {
		int screenWidth = Renderer.getScreenWidth();
		int screenHeight = Renderer.getScreenHeight();
		
		//----Background
		background = new SpriteInstance(SpriteLoader.getInstance().getSprite("intro-background"));
		background.setPosition(0, 0);
		background.setLayer(0);
		//----Logo
		introLogo = new SpriteInstance(SpriteLoader.getInstance().getSprite("intro-logo"));
		introLogo.setPosition(screenWidth / 2, screenHeight / 2);
		introLogo.setLayer(1);
	}

	public static void process(StateSwitcher<AppState> appStateSwitcher) {
		if (background == null) {
			load();
			timeStarted = Timer.getTime();
		}
		Renderer.drawSprite(background);
		Renderer.drawSprite(introLogo);
		boolean timedOut = timeStarted + DELAY < Timer.getTime();
		boolean keyPressed = Anykey.process(new GuiId(introLogo, 5));
		if (timedOut || keyPressed) {
			appStateSwitcher.next();
		}
	}
}
