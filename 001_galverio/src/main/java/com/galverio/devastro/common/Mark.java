/*
 * Places a static 20x20 body with MARK material that never thinks, has infinite energy and no
 * sound. initialize creates the body and registers the actor with the game and the body with the
 * map.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class Mark implements Actor {

	protected static float WIDTH = 20f;
	protected static float HEIGHT = 20f;

	protected Body body;

	protected GameContext gameContext;

	public Mark(GameContext gameContext) {
		this.gameContext = gameContext;

		initialize();
	}

	public Mark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;

		initialize();
		// Must follow initialize because it positions the body created there. The properties must
		// hold "x" and "y", otherwise get returns null and toFloat throws a NullPointerException.
		load(properties);
	}

	private void load(HashMap<String, PropertyValue> properties) {
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();

		body.setPosition(x, y);
	}

	private void initialize() {
		body = new Body(this, Material.MARK);
		body.addBox(WIDTH, HEIGHT);

		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public void render() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
