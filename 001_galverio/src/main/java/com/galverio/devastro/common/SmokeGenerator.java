/*
 * A periodic emitter that spawns one Smoke actor per think(), taking type, position and direction
 * from the shared SmokeGeneratorParameters. It returns a random interval between minInterval and
 * maxInterval as the result of think().
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

import java.util.HashMap;

/**
 * No-graphical entity used to generate Smoke particles.
 */
public class SmokeGenerator implements Actor {

	// Private Variables -------------------------------------------------------

	private GameContext gameContext;
	private SmokeGeneratorParameters parameters;
    
    // Public Constructor ------------------------------------------------------

	public SmokeGenerator (GameContext gameContext, SmokeGeneratorParameters parameters) {
		this.gameContext = gameContext;
		this.parameters = parameters;
    	gameContext.game.addActor(this);
	}
	
	// Actor -------------------------------------------------------------------

	@Override
	public void destroy() {
		// No-op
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
		// No-op
	}

	@Override
	public void render() {
		// No-op
	}

	@Override
	public float think() {
		releaseSmoke();
		// e.g. minInterval 0.5, maxInterval 1.5 and a nextFloat of 0.25 give 0.75.
		return parameters.minInterval + Random.nextFloat() * (parameters.maxInterval - parameters.minInterval);
	}

	private void releaseSmoke() {
        float scale = 1.0f;
        // Each puff gets its own duration and drift speed from Random.nextFloat(); e.g. a draw of
        // 0.5 gives duration 5.5 and speed 30.
        float duration = 5f +Random.nextFloat();
        float speed = 25f + Random.nextFloat() * 10f;
        new Smoke(gameContext, parameters.smokeType, parameters.position, parameters.direction, scale, duration, speed);
    }

}
