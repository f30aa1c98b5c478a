/*
 * Implements a mine that arms when any actor of a triggering type comes within its radius, or arms
 * silently once its energy is zero. After a short delay it explodes. think runs in two phases
 * keyed on timeTriggered: zero means waiting for a trigger, and non-zero means counting down.
 * explode creates an explosion and a smudge at the body's position, then removes the actor from
 * the game.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundPriority;

import java.util.ArrayList;
import java.util.HashMap;

public class Mine implements Actor {
	private static float WIDTH = 20f;
	private static float HEIGHT = 20f;

	/**
	 * Radius falls in (24, 30] and delay in [0.1, 0.225), so each mine behaves slightly
	 * differently.
	 */
	private float radius = 30f - Random.nextFloat() * 6.0f;
	private float triggerDelay = 0.1f + Random.nextFloat() / 8.0f;

	private static Class<?>[] triggeringActors = { Controllable.class, Alien.class, Brain.class, Robot.class, FurBall.class, Sheep.class };

	private GameContext gameContext;

	private Body body;
	private Energy energy;

	private Sound soundBeep;
	private SoundSource soundSource;

	private float timeTriggered;

	public Mine(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;

		energy = new EnergyNormal();

		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();

		body = new Body(this, Material.MINE);
		body.setPosition(x, y);
		body.addBox(WIDTH, HEIGHT);

		soundSource = new SoundSource(gameContext.gameView, body);

		soundBeep = SoundClipFactory.instance.createSoundClip("mine-beep.wav", new Object[] { gameContext, this }, // parameters
				SoundPriority.NORMAL, false);
		soundBeep.position(soundSource);

		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().now();

		if (timeTriggered == 0) {
			if (energy.get() > 0) {
				ArrayList<Body> bodies = gameContext.game.getMap().getInRadius(body.getPosition(), radius);

				for (Body body : bodies) {
					// The first body whose owner passes ActorClass.isInstance against
					// triggeringActors arms the mine and starts the beep.
					if (ActorClass.isInstance(body.getOwner(), triggeringActors)) {
						timeTriggered = now;

						soundBeep.play();

						return 0f;
					}
				}
			} else {
				// A drained mine arms without beeping.
				timeTriggered = now;
			}
		} else {
			// For example, if triggered at 10.0 with a delay of 0.15, the first think after 10.15
			// explodes the mine.
			if (timeTriggered + triggerDelay < now) {
				explode();
			}
		}

		return 0f;
	}

	private void explode() {
		soundBeep.pause();

		new Explosion(gameContext, body.getPosition(), new ExplosionTypeGrenade());
		ExplosionSmudge.create(gameContext, body.getPosition(), 0.45f, 0.30f);

		gameContext.game.removeActor(this);
	}

	public void render() {
		soundSource.update();
	}

	public void destroy() {
	}

	public void link(HashMap<Integer, Actor> objects) {
	}

	public Energy getEnergy() {
		return energy;
	}

	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
}
