/*
 * A short-lived decorative bubble actor that adds itself to the game when constructed. It draws
 * itself from its age, fading and growing in, and removes itself once that age passes its
 * lifetime. Every bubble shares one sprite definition that is loaded on first use. Each bubble
 * keeps its own sprite instance and a body placed at the given point.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

public class Bubble implements Actor {
	private static float FADE_IN_DURATION = 0.6f;
	private static float FADE_OUT_DURATION = 0.3f;
	private static float SCALE_IN_DURATION = 0.4f;
	/**
	 * Lifetime measured from timeCreated; think removes the bubble once it is older than this.
	 */
	private static float DURATION = 1.2f;
	private static float MAX_OPACITY = 0.4f;
	/**
	 * Static, so later bubbles reuse the definition loaded by the first one.
	 */
	private static SpriteDefinition sprite;
	private Sprite spriteInstance;
	private Body body;
	private float baseScale;
	private float timeCreated;
	private GameContext gameContext;
	
	public Bubble(GameContext gameContext, Point position) {
		// Per-bubble size factor of 0.75 plus up to 0.5 times a random fraction, fixed for its
		// whole life.
		this.baseScale = 0.75f + 0.5f * Random.nextFloat();
		
		this.gameContext = gameContext;
		
		if (sprite == null) {
			sprite = SpriteLoader.getSprite("water-bubble");
		}
		
		spriteInstance = new Sprite(sprite);
		// A random starting frame keeps bubbles made together from looking identical.
		spriteInstance.setCurrentFrame(Random.nextInt(sprite.getNumFrames()));
		spriteInstance.setLayer(Layer.WATER_BUBBLE);

		// Body stuff
		body = new Body(this, Material.NONE);
		// The body box takes the size of the first frame.
		body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
		body.setPosition(position);
		
		// Creation time anchors both the fade and scale animation in render and the removal check
		// in think.
		this.timeCreated = gameContext.game.getTimer().now();
		
		// Add to actors
		gameContext.game.addActor(this);
	}

	@Override
	public void destroy() {
	}

	@Override
	public Body getBody() {
		return body;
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
		float now = gameContext.game.getTimer().now();
		// Opacity is MAX_OPACITY times a fade-out term and a fade-in term. Scale goes from 10% to
		// 100% of baseScale as its easing term goes from 0 to 1.
		float timeAlive = now - timeCreated;

		// fade in & out alpha.
		float opacity = MAX_OPACITY *  
				Easing.easeOutLinear(timeAlive, FADE_OUT_DURATION, DURATION) * Easing.easeInLinear(timeAlive, FADE_IN_DURATION);
		
		// grow in to full size.
		float scale = baseScale * (0.1f + 0.90f * Easing.easeInLinear(timeAlive, SCALE_IN_DURATION));

		Camera currentCamera = gameContext.gameView.getCurrentCamera();

		spriteInstance.setPosition(currentCamera.gameToScreen(body.getPosition()));
		// Size also grows with age, by a fifth per timer unit; at age 1 the factor is 1.2.
		// Multiplying by the camera zoom keeps the size matched to the view.
		spriteInstance.setScale(scale * (1 + timeAlive / 5) * currentCamera.getZoom());
		spriteInstance.setOpacity(opacity);
		Renderer.instance.drawSprite(spriteInstance);
	}

	public float think() {
		float now = gameContext.game.getTimer().now();
		// Removal happens on the first think after the lifetime has passed, so a bubble may last
		// slightly longer than DURATION.
		if (timeCreated + DURATION < now) {
			gameContext.game.removeActor(this);
		}
		return 0; // think asap
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
