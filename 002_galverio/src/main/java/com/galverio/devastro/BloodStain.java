/*
 * Draws a short-lived blood decal at a point. The sprite grows from nothing to full size over its
 * first 0.06 seconds of game time, and the actor removes itself once its lifetime has passed. Both
 * render() and think() compare the game timer against the creation time recorded in the
 * constructor.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class BloodStain implements Actor {

	/**
	 * Value think() returns on every call; expiry is checked only when think() runs.
	 */
	private static float THINK_INTERVAL = 1;
	private SpriteInstance spriteInstance;
	/**
	 * Lifetime is 30 plus 30 times Random.nextFloat(), drawn once per stain.
	 */
	private float lifetime = 30 + Random.nextFloat() * 30;
	private float expandTime = 0.06f;
	private float timeCreated;
	private GameContext gameContext;
	private Body body;

	public BloodStain(GameContext gameContext, Point position, String variantName) {
		this.gameContext = gameContext;
		Variant variant = VariantLoader.getInstance().getVariant(variantName);
		if (variant == null) {
			Logger.getRootLogger().error("Cannot find BloodStain Variant " + variantName);
		}

		Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);
		this.spriteInstance = new SpriteInstance(sprite);
		this.spriteInstance.setCurrentFrame(variant.spriteFrame);
		this.spriteInstance.setLayer(Layer.BLOOD);

		this.body = new Body(this, Material.NONE);
		// The body box is the size of the sprite's first frame, centred on the position because
		// addBox(width, height) offsets it by half each side.
		this.body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
		this.body.setPosition(position);

		this.timeCreated = gameContext.game.getTimer().getTime();
		gameContext.game.addActor(this);
	}

	@Override
	public void destroy() {
	}

	@Override
	public Body getBody() {
		return this.body;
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
		float now = gameContext.game.getTimer().getTime();
		float age = now - this.timeCreated;
		// Scale rises linearly and then holds at 1: at age 0.03 it is 0.03 / 0.06 = 0.5, and at
		// any age from 0.06 on it is 1.
		float scale = Math.min(age, this.expandTime) / this.expandTime;
		spriteInstance.setPosition(this.gameContext.gameView.getCurrentCamera().gameToScreen(this.body.getPosition()));
		spriteInstance.setScale(scale, scale);
		Renderer.drawSprite(this.spriteInstance);
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().getTime();
		if (timeCreated + lifetime < now) {
			this.gameContext.game.removeActor(this);
		}
		return THINK_INTERVAL;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
