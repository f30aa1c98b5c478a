package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundClipFactory;
import com.galverio.engine.common.SoundGroup;
import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

/**
 * Bomb falling from plane.
 * After some time it hits ground and explodes.
 */
public class FallingBomb implements Actor {
	/**
	 * Actual time in seconds needed by bomb to land on ground
	 */
	public static float FALL_TIME = 3.0f;

	/**
	 * Level object
	 */
	private GameContext gameContext;
	
	/**
	 * Body of falling bomb
	 */
	private Body body;
	
	/**
	 * Falling sound
	 */
	private Sound soundFallingBomb;
	
	/**
	 * Ties the falling sound to the bomb's body so the sound is positioned where the bomb lands.
	 */
	private SoundSource soundSource;

	/**
	 * Game time in seconds
	 */
	private float timeCreated;
	
	
	/**
	 * Constructor
	 * @param target Position where bomb will fall (hit ground)
	 */
	public FallingBomb(GameContext gameContext, Point target) {
		this.gameContext = gameContext;
		
		// life timer
		timeCreated = gameContext.game.getTimer().now();
		
		// body of falling bomb
		body = new Body(this, Material.ITEM);
		// The body sits on the target from the start; the fall itself is only a timer, not
		// movement.
		body.setPosition(target);
		
		soundSource = new SoundSource(gameContext.gameView, body);
		// falling bomb sound
		soundFallingBomb = SoundClipFactory.instance.createSoundClip("bomb.wav", SoundGroup.of(gameContext, this), SoundPriority.NORMAL, false);
		
		// The sound must be positioned before play() so it starts from the bomb's location.
		soundFallingBomb.position(soundSource);
		soundFallingBomb.play();

		// Registered last, once the body and sound exist, because the game may call think() or
		// render() on it.
		gameContext.game.addActor(this);
	}

	/**
	 * Render actor
	 */
	@Override
	public void render() {
		soundSource.update();
	}
	
	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	/**
	 * Explodes once the fall time has passed
	 */
	@Override
	public float think() {
		// Uses game time, so the fall pauses along with the game timer.
		if (gameContext.game.getTimer().now()-timeCreated >= FALL_TIME) {
			// place to bomb's position
			new Explosion(gameContext, body.getPosition(), new ExplosionTypeGrenade());
			// bye bye
			gameContext.game.removeActor(this);
		}
		// Returns 0 whether or not it exploded, so the bomb is checked again on each think.
		return 0;
	}

	/**
	 * Bomb destroy
	 */
	@Override
	public void destroy() {
	}

	/**
	 * Pairing with other actors
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

	/**
	 * Get actor's body
	 */
	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
}
