/*
 * Spawns a new Smoke actor at a fixed game position at randomized intervals. Each think() call
 * checks whether the current interval has passed since the last puff, and if so spawns one,
 * records the time and draws the next interval.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class SmokeGenerator implements Actor {

	// Instance variables
	private GameContext gameContext;
	private Point position; // Position in game coordinates
	private float interval; // Mean interval (s)
	/**
	 * This starts at 0, so the first puff appears once the timer passes the first nextInterval.
	 */
	private float lastSmoke; // Time last smoke was created (s)
	private float nextInterval; // Time until next smoke (s)
	
	
	public SmokeGenerator(GameContext gameContext, Point position, float interval) {
		this.gameContext = gameContext;
		this.position = position;
		this.interval = interval;
		makeRandomInterval();
		gameContext.game.addActor(this);
	}
	
	private void makeRandomInterval() {
		// Generate random interval
		this.nextInterval = interval + Random.nextFloat() * interval / 4.0f;
	}
	
	@Override
	public void destroy() {}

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
	public void link(HashMap<Integer, Actor> linkable) {}

	@Override
	public void render() {}

	@Override
	public float think() {
		float time = gameContext.game.getTimer().getTime();
		if (lastSmoke + nextInterval < time) {
			new Smoke(gameContext, position);
			lastSmoke = time;
			makeRandomInterval();
		}
		return 0.0f;
	}

}
