/*
 * Rain effect that registers itself with the game on construction and draws raindrop sprites
 * streaming down the screen.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class WeatherEffectRain extends WeatherEffect {
	public WeatherEffectRain(GameContext gameContext) {
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}
	
	public WeatherEffectRain(GameContext gameContext, HashMap<String, PropertyValue> parameters) {
		this.gameContext = gameContext;
		this.gameContext.game.addActor(this);
	}
	
	@Override
	protected String getSpriteName() {
		return "raindrop";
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
			// Each drop falls 750 screen units per second of game time, and a per-index sine phase
			// spreads the drops vertically; shifting by map size minus camera position ties the
			// pattern to the camera, and the remainder wraps into the screen height.
			float y = (int) (mapHeight - cameraY +
					now * 750 + Math.sin((i * i) / 10.0f) * 2345 + 2345) % height;
			// Columns are 40 apart and shift left by a fifth of y, giving diagonal streaks; at y
			// 100 a drop sits 20 units left.
			float x = (int) (mapWidth - cameraX + i * 40 - y / 5) % width;
			
			sprites.get(i).setPosition(x, y);
			Renderer.drawSprite(sprites.get(i));
		}		
	}
}
