/*
 * Draws slanted falling rain from the shared sprite pool and registers itself as a game actor when
 * constructed.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class WeatherEffectRain extends WeatherEffect {

	public WeatherEffectRain(GameContext gameContext) {
		super();
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}

	public WeatherEffectRain(GameContext gameContext, HashMap<String, PropertyValue> params) {
		super();
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}

	protected String getSpriteName() {
		return "raindrop";
	}

	@Override
	public void render() {
		float t = gameContext.game.getTimer().now();

		float sw = Renderer.instance.width();
		float sh = Renderer.instance.height();
		float cx = gameContext.gameView.getCurrentCamera().getPosition().x;
		float cy = gameContext.gameView.getCurrentCamera().getPosition().y;

		float mw = gameContext.game.getMap().getWidth();
		float mh = gameContext.game.getMap().getHeight();
		float ey = 0;
		float ex = 0;

		for (int i = 0; i < numParticles; ++i) {
			// Drops fall 750 units per unit of timer time, and 2345 * sin(i*i/10) staggers them by
			// index before % sh wraps them to the top. For i = 0 the sine is 0, so ey = (mh - cy +
			// 750t + 2345) % sh.
			ey = (mh - cy + t * 750f + 2345f * (float) Math.sin((float) i * i / 10f) + 2345f) % sh;
			// Drops are spaced 40 apart and shift left by ey/5, so each one slants as it falls.
			ex = (mw - cx + i * 40 - ey / 5f) % sw;
			sprites.get(i).setPosition(ex, ey);
			Renderer.instance.drawSprite(sprites.get(i));
		}
	}
}
