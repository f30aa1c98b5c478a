/*
 * Holds a constant wind vector read from level properties and registers itself as a passive actor
 * that never thinks and draws nothing.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

public class Wind implements Actor {
	private GameContext gameContext;
	private Vector2d vector;

	/**
	 * Both "vx" and "vy" must be present, because get returns null for a missing key and toFloat
	 * is then called on null.
	 */
	public Wind(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		float vx = properties.get("vx").toFloat();
		float vy = properties.get("vy").toFloat();
		vector = new Vector2d(vx, vy);
		this.gameContext.game.addActor(this);
	}

	public Vector2d getVector() {
		return vector;
	}

	@Override
	public void render() {
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> actors) {
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return null;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
