/*
 * Base for screen-space weather particles: one sprite per particle is pooled here on the weather
 * layer, and subclasses name the sprite and place each sprite in render. As an actor it stays
 * passive, with no body, no sound, infinite energy and no thinking.
 */
package com.galverio.devastro.common;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class WeatherEffect implements Actor {
	protected int numParticles = 20;
	protected GameContext gameContext;
	protected ArrayList<Sprite> sprites;

	abstract protected String getSpriteName();

	public WeatherEffect() {
		this.sprites = new ArrayList<Sprite>();
		setNumParticles(20);
	}

	/**
	 * This runs from the superclass constructor, so getSpriteName overrides must not rely on
	 * subclass fields.
	 */
	public void setNumParticles(int numParticles) {
		this.sprites.clear();
		this.numParticles = numParticles;
		for (int i = 0; i < this.numParticles; ++i) {
			Sprite sprite = new Sprite(SpriteLoader.getSprite(getSpriteName()));
			sprite.setLayer(Layer.WEATHER_EFFECT);
			this.sprites.add(sprite);
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> actors) {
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
	public float think() {
		return Game.THINK_NEVER;
	}
}
