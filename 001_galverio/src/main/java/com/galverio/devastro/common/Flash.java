package com.galverio.devastro.common;

import com.galverio.engine.common.Realtime;

import java.util.HashMap;

/**
 * This actor represents visual flash, that appears on some place
 * and disappears. It can be explosion flash, monster attack flash...
 * 
 * Flash is actor, that creates new instance (of itself), completely 
 * renders it and then it thinks and ends (destroys) itself.
 */
public class Flash implements Actor {
	/**
	 * Level object
	 */
	private GameContext gameContext;
	
	/**
	 * Visual sprite for flash
	 */
	private Sprite spriteFlash;
	
	/**
	 * When is flash created in Realtime
	 */
	private float timeCreated;
	
	/**
	 * Sequence of animation frames
	 */
	private FrameSequence sequence;
	
	/**
	 * How many seconds will flash exist
	 */
	private float duration;
	
	
	/**
	 * Constructor 
	 * 
	 * @param type Flash type of created flash
	 * @param opacity Opacity of created flash
	 */
	public Flash(final GameContext gameContext, final FlashType type, float opacity) {
		// Unlike game actors, a flash runs on Realtime rather than the game timer, so it keeps
		// animating while game time is stopped.
		this.gameContext = gameContext;
		
		// create sprite
		final SpriteDefinition spriteDefinition = SpriteLoader.getSprite(type.spriteName);
		spriteFlash = new Sprite(spriteDefinition);
		spriteFlash.setLayer(Layer.FLASH);
		spriteFlash.setOpacity(opacity);
		
		// getSequence returns null for an unknown name, and render() would then fail, so each
		// FlashType must name a sequence that was loaded.
		sequence = FrameSequenceLoader.getSequence(type.sequenceName);
		duration = type.duration;
		
		// when we spawn
		timeCreated = Realtime.instance.now();
		
		// add actor
		gameContext.game.addActor(this);
	}


	/**
	 * Nothing to destroy
	 */
	@Override
	public void destroy() {
	}


	/**
	 * Flash does not use body
	 */
	@Override
	public Body getBody() {
		return null;
	}


	/**
	 * Flash does not use energy
	 */
	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}


	/**
	 * Flash does not use sounds
	 */
	@Override
	public SoundSource getSoundSource() {
		return null;
	}


	/**
	 * Static FX
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}


	/**
	 * Render the flash
	 */
	@Override
	public void render() {
		final float now = Realtime.instance.now();
		// Nothing is drawn once the duration has passed, even if think() has not yet removed the
		// actor.
		if (timeCreated + duration > now) { 
			// The sequence is given the elapsed time, not the clock time, so each flash starts
			// from its first frame.
			final int frame = sequence.getCurrentFrame(now - timeCreated);
			spriteFlash.setCurrentFrame(frame);
			Renderer.instance.drawSprite(spriteFlash);
		}
	}


	/**
	 * If flash existed for long enough, it removes itself.
	 * 
	 * @return remaining time of flash life
	 */
	@Override
	public float think() {
		final float now = Realtime.instance.now(); 
		// remove if exists too long
		final float remaining = timeCreated + duration - now;
		// With a 0.2 s duration, a flash created at 10.0 s reports 0.1 at 10.1 s and removes
		// itself at 10.2 s or later.
		if (remaining <= 0) {
			gameContext.game.removeActor(this);
		}
		// The value goes negative once the flash has expired; it is returned even after removal.
		return remaining;
	}
}
