/*
 * Base for screen-space weather particles: a subclass supplies the sprite name, and the base keeps
 * one sprite instance per particle on the weather layer. It has no body or sound, has infinite
 * energy and never thinks, so subclasses only draw in render.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class WeatherEffect implements Actor {
	protected GameContext gameContext;
	protected int numParticles = 20;
	
	protected ArrayList<SpriteInstance> sprites = new ArrayList<SpriteInstance>();
	
	public WeatherEffect() {
		setNumParticles(20);
	}
	
	public void setNumParticles(int num) {
		// Clearing first makes a repeated call replace the particle set instead of adding to it.
		sprites.clear();
		
		numParticles = num;
		for (int i = 0; i < numParticles; i++) {
			SpriteInstance sprite = new SpriteInstance(
					SpriteLoader.getInstance().getSprite(getSpriteName()));
			sprite.setLayer(Layer.WEATHER_EFFECT);
			sprites.add(sprite);
		}		
	}
	
	protected abstract String getSpriteName();
	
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
	public float think() {
		return Game.THINK_NEVER;
	}
}
