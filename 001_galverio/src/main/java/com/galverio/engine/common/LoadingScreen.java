/*
 * Draws a logo with a progress bar beneath it. The sprites are created on the first render call.
 * Each later call stretches the active bar horizontally by the progress fraction over the inactive
 * bar.
 */
package com.galverio.engine.common;

public class LoadingScreen implements LoadingIndicator {
	private boolean loaded;
	private Sprite active;
	private Sprite inactive;
	private Sprite logo;

	private void loadBar() {
		inactive = new Sprite("loadingbar-inactive");
		active = new Sprite("loadingbar-active");

		// The bar is centered on its unscaled width and placed 20 units below the scaled bottom of
		// the logo.
		float x = (Renderer.instance.width() - active.definition.width(0)) / 2.0f;
		float y = logo.position.y + logo.definition.height(0) * logo.scaleVertical + 20;

		inactive.position.x = x;
		inactive.position.y = y;
		inactive.layer = 0;
		inactive.scaleVertical = 0.75f;

		active.position.x = x;
		active.position.y = y;
		active.layer = 1;
		active.scaleVertical = 0.75f;
	}
	
	private void loadLogo() {
		logo = new Sprite("intro-logo");
		logo.scaleHorizontal = 0.75f;
		logo.scaleVertical = 0.75f;
		logo.position.x = (Renderer.instance.width() - logo.definition.width(0) * logo.scaleHorizontal) / 2.0f;
		logo.position.y = Renderer.instance.height() / 3;
		logo.layer = 10;
	}

	@Override
	public void render(int currentProgress) {
		if (loaded == false) {
			loadLogo();
			// loadBar reads the logo's position and size, so loadLogo has to run first.
			loadBar();
			loaded = true;
		}
		// Progress 50 gives a horizontal scale of 0.5, so the active bar covers half the inactive
		// one; values above 100 stretch it past the inactive bar.
		active.scaleHorizontal = ((float)currentProgress) / 100.0f;
		logo.render();
		inactive.render();
		active.render();
	}

}
