/*
 * Draws drifting, swaying snowflakes from the shared sprite pool and registers itself as a game
 * actor when constructed.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class WeatherEffectSnow extends WeatherEffect {

	public WeatherEffectSnow(GameContext gameContext) {
		super();
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}

	public WeatherEffectSnow(GameContext gameContext, HashMap<String, PropertyValue> params) {
		super();
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}

	protected String getSpriteName() {
		return "snowflake";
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
		float ex = 0;
		float ey = 0;

		for (int i = 0; i < numParticles; ++i) {
			// Each flake sways up to 10 units sideways. i * 123 % 10 parses as (i * 123) % 10, so
			// i = 1 gets phase 3 and i = 2 gets phase 6.
			ex = (mw - cx + i * 40 + 10f * (float) Math.sin(t + i * 123 % 10)) % sw;
			// Flakes fall 14 units per unit of timer time, far slower than rain's 750, with the
			// same stagger and wrap.
			ey = (mh - cy + t * 14f + 2345f * (float) Math.sin((float) i * i / 10f) + 2345f) % sh;

			// Scale stays between 0.9 and 1.1 and never changes over time, because it depends only
			// on i.
			float scale = 1.0f + (float) Math.sin((float) i * i / 10f) / 10f;
			sprites.get(i).setScale(scale, scale);
			sprites.get(i).setPosition(ex, ey);
			Renderer.instance.drawSprite(sprites.get(i));
		}
	}
}
