package com.galverio.devastro.common;

import com.galverio.engine.common.LoadingIndicator;

/**
 * Loading bar with background and logo
 *
 */
public class LoadingBar implements LoadingIndicator {
	
	/** True, if loading bar has been initialized */
	private boolean loaded;
	
	/** Loading bar */
	private Sprite bar;
	
	/** Empty loading bar */
	private Sprite barEmpty;
	
	/** Background */
	private Sprite background = null;
	
	/** Logo */
	private Sprite logo = null;
	
	/**
	 * Loads logo
	 */
	private void loadLogo() {
		background = new Sprite(SpriteLoader.getSprite("intro-background"));
		background.setPosition(0.0f, 0.0f);
		background.setLayer(0);
		logo = new Sprite(SpriteLoader.getSprite("intro-logo"));
		logo.setPosition(Renderer.instance.width() / 2, Renderer.instance.height() / 2);
		logo.setLayer(10);
	}
	

	
	/**
	 * Loads loading bar
	 */
	private void loadBar() {
		SpriteDefinition sprite = SpriteLoader.getSprite("loadingbar");
		// The bar is centred using the width of frame 1, the filled frame, times the sprite's
		// horizontal scale.
		float x = (Renderer.instance.width() - sprite.getFrame(1).width * sprite.getScaleHorizontal()) / 2.0f;
		float y = (Renderer.instance.height() / 2) + 50;
		
		barEmpty = new Sprite(sprite);
		barEmpty.setLayer(10);
		barEmpty.setCurrentFrame(0);
		barEmpty.setPosition(x, y);
		
		bar = new Sprite(sprite);
		bar.setLayer(11);
		bar.setCurrentFrame(1);
		bar.setPosition(x, y);
	}
	
	/** 
	 * Renders the loading bar
	 * @param percent Loading percentage
	 */
	@Override
	public void render(int percent) {
		// Sprites are built on the first render rather than in a constructor, so sprite data and
		// renderer size must be ready by the first render call.
		if (!loaded) {
			loadBar();
			loadLogo();
			loaded = true;
		}
		
		Renderer.instance.drawSprite(background);
		Renderer.instance.drawSprite(logo);
		
		// Only the filled bar is scaled horizontally, e.g. 40 percent gives a scale of 0.4 while
		// the empty bar stays full width.
		bar.setScale((float)percent / 100.0f, 1.0f);
		
		// The empty bar is drawn before the filled bar, and its layer is one lower, so the fill
		// sits on top.
		Renderer.instance.drawSprite(barEmpty);
		Renderer.instance.drawSprite(bar);
	}
}
