/*
 * Snow effect that registers itself on construction and draws snowflake sprites drifting slowly
 * down the screen while swaying sideways.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class WeatherEffectSnow extends WeatherEffect {
	public WeatherEffectSnow(GameContext gameContext) {
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}
	
	public WeatherEffectSnow(GameContext gameContext, HashMap<String, PropertyValue> parameters) {
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}
	
	@Override
	public void render() {
		float now = gameContext.game.getTimer().getTime();
		float width = Renderer.getScreenWidth();
		float height = Renderer.getScreenHeight();
		float cameraX = gameContext.gameView.getCurrentCamera().getPosition().x;
		float cameraY = gameContext.gameView.getCurrentCamera().getPosition().y;
		float mapWidth = gameContext.game.getMap().getWidth();
		float mapHeight = gameContext.game.getMap().getHeight();
		
		for (int i = 0; i < numParticles; i++) {
			// Flakes sit 40 apart horizontally and sway up to 10 units either side on a sine of
			// time, with (i*123)%10 giving each a phase offset from 0 to 9.
			float x = (int) (mapWidth - cameraX + 
					i * 40 + 10 * (Math.sin(now + ((i * 123) % 10)))) % width;
			
			// Uses the same vertical spread as rain but falls only 14 units per second, wrapped
			// into the screen height.
			float y = (int) (mapHeight - cameraY +
					now * 14 + Math.sin((i * i) / 10.0f) * 2345 + 2345) % height;			
	
			// Scale varies per flake between 0.9 and 1.1, from the same sine that sets its
			// vertical phase.
			float scale = 1 + (float) Math.sin(i * i / 10.0f) / 10;			
			sprites.get(i).setScale(scale, scale);
			sprites.get(i).setPosition(x, y);			
			
			Renderer.drawSprite(sprites.get(i));
		}		
	}
	
	@Override
	protected String getSpriteName() {
		return "snowflake";
	}
}
