/*
 * Short sprite effect that plays a named frame sequence for a fixed duration, then removes itself.
 * It reads the static Timer rather than the game's timer, and returns null for body and sound
 * source.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Flash implements Actor {
	
	private GameContext gameContext;
	private SpriteInstance spriteFlash;
	private float timeCreated;
	private FrameSequence sequence;
	private float duration;
	
	public Flash(GameContext gameContext, FlashType type) {
		this.gameContext = gameContext;
		Sprite sprite = SpriteLoader.getInstance().getSprite(type.spriteName);
		
		spriteFlash = new SpriteInstance(sprite);
		spriteFlash.setLayer(Layer.FLASH);
		
		sequence = FrameSequenceLoader.getInstance().getSequence(type.sequenceName);
		duration = type.duration;
		timeCreated = Timer.getTime();
		
		gameContext.game.addActor(this);
	}
		
	@Override
	public float think() {
		float now = Timer.getTime();
		// The time left is think's result; e.g. with duration 0.2 and creation at 5, it is 0.05 at
		// 5.15 and 0 at 5.2, which also removes the flash.
		float remaining = timeCreated + duration - now;
		if(remaining <= 0) {
			gameContext.game.removeActor(this);
		}
		return remaining;
	}


	@Override
	public void destroy() {		
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

	@Override
	public void render() {
		float now = Timer.getTime();
		// Stops drawing at the same age at which think removes it.
		if(timeCreated + duration > now ) {
			int frame = sequence.getCurrentFrame(now - timeCreated);
		
			spriteFlash.setCurrentFrame(frame);
			Renderer.drawSprite(spriteFlash);
		}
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
