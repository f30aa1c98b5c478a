/*
 * Two curtain bars slide in from the top and bottom edges when shown and back out when hidden,
 * eased a fraction per update call.
 */
package com.galverio.devastro;

/**
 * Upper and lower cutscene curtain.
 *
 */
public class CutsceneCurtain {
	public static float ROLL_MAX_Y = 75;
	
	private SpriteInstance spriteTop, spriteBottom;
	private float y = 0;
	private CutsceneCurtainState state = CutsceneCurtainState.HIDE;
	
	public CutsceneCurtain() {
		spriteTop = new SpriteInstance(SpriteLoader.getInstance().getSprite("cutscene-curtain-top"));
		spriteTop.setLayer(Layer.CUTSCENE_CURTAIN);
		spriteBottom = new SpriteInstance(SpriteLoader.getInstance().getSprite("cutscene-curtain-bottom"));
		spriteBottom.setLayer(Layer.CUTSCENE_CURTAIN);
	}
	
	public void show() {
		state = CutsceneCurtainState.SHOW;
	}
	
	public void hide() {
		state = CutsceneCurtainState.HIDE;
	}
	
	public void update() {
		if (state.equals(CutsceneCurtainState.SHOW)) {
			if (y < ROLL_MAX_Y) {
				// Each call moves one eighth of the remaining gap, e.g. 0, 9.375, 17.58,
				// approaching 75 without overshooting.
				y += (ROLL_MAX_Y - y) / 8;
			}
			if (y > ROLL_MAX_Y) {
				y = ROLL_MAX_Y;
			}
		} else {
			if (y > 0) {
				y -= y / 8;
			}
			if (y < 0) {
				y = 0;
			}				
		}
		
		spriteTop.setPosition(0, y);
		// The bottom bar mirrors the top one, sitting y above the screen's lower edge.
		spriteBottom.setPosition(0, Renderer.getScreenHeight() - y);
	}
	
	public void render() {
		// Also draws while retracting, until y has fallen to 0.
		if (state.equals(CutsceneCurtainState.SHOW) || y > 0) {
			Renderer.drawSprite(spriteTop);
			Renderer.drawSprite(spriteBottom);
		}
	}
}
