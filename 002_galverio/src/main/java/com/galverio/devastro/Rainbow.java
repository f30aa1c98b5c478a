/*
 * Decorative rainbow actor that scales its sprite to the map height and registers itself with the
 * game when constructed. It has no body, sound source or links, and reports infinite energy. Its
 * position is recomputed on every render from the game timer.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Rainbow implements Actor {
	private GameContext gameContext;
	private SpriteInstance spriteInstance;
	private Point position = new Point(0, 0);

	public Rainbow(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		Sprite sprite = SpriteLoader.getInstance().getSprite("rainbow");
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setLayer(Layer.WEATHER_EFFECT);
		float mapHeight = gameContext.game.getMap().getHeight();
		// Makes frame 0 of the sprite as tall as the map.
		float scale = mapHeight / sprite.getHeight(0);
		spriteInstance.setScale(scale, scale);

		gameContext.game.addActor(this);
	}

	@Override
	public void destroy() {

	}

	@Override
	public Body getBody() {
		return null;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {

	}

	@Override
	public void render() {
		float mapWidth = gameContext.game.getMap().getWidth();
		float now = gameContext.game.getTimer().getTime();
		// Swings x between 0 and mapWidth around the centre, and wider maps swing more slowly. For
		// example, a width of 2000 gives sin(now / 10), one cycle per about 62.8 time units.
		position.x = mapWidth / 2 + (float)Math.sin(now / (mapWidth / 200)) * mapWidth / 2;
		position.y = 0;
		spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(position));
		Renderer.drawSprite(spriteInstance);
	}

	@Override
	public float think() {
		// Never scheduled to think; all motion happens in render.
		return Game.THINK_NEVER;
	}
}
