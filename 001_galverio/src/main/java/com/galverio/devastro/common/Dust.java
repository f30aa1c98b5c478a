/*
 * A short-lived smoke sprite that drifts along a given direction while it grows and fades in and
 * out. The constructor randomizes lifetime, growth and fade timings, and builds a body with no
 * material sized to the first frame of the dust sprite. It then registers itself as an actor.
 * think() advances the body by speed times the timer delta along the normalized direction and
 * removes the actor once its lifetime has passed. render() derives scale and opacity from the time
 * since creation and projects the body through the current camera.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * Class for a simple "dust smoke" effect.
 */
public class Dust implements Actor {
	private float duration;
	private float scaleFactor, scaleBase;
	private float fadeInInterval, fadeOutInterval;
	private float speed;
	private Vector2d direction;
	private Body body;		// dummy body
	private Sprite sprite;
	private boolean hidden;

	private float timeCreated;
	private GameContext gameContext;
	
	public Dust(GameContext gameContext, Point center, Vector2d direction) {
		this.duration = 3 + Random.nextFloat();
		this.scaleFactor = 2 + Random.nextFloat();
		this.scaleBase = 0.5f + Random.nextFloat() / 5;
		this.fadeInInterval = 0.5f + (Random.nextFloat() * 0.5f);
		this.fadeOutInterval = 0.5f + (Random.nextFloat() * 0.5f);
		this.speed = 30;
		this.direction = direction;
		this.gameContext = gameContext;
		this.hidden = false;
		
		SpriteDefinition def = SpriteLoader.getSprite("dust");
		
		body = new Body(this, Material.NONE);
		body.addBox(def.getFrame(0).width, def.getFrame(0).height);
		body.setPosition(center);
		
		sprite = new Sprite(def);
		sprite.setCurrentFrame(0);
		sprite.setLayer(Layer.SMOKE);
		
		Camera cam = gameContext.gameView.getCurrentCamera();
		// The sprite gets its screen position and zoom here so that it is already placed before
		// the first render call.
		sprite.setPosition(cam.gameToScreen(body.getPosition()));
		sprite.setScale(cam.getZoom());
		
		timeCreated = gameContext.game.getTimer().now();
		gameContext.game.addActor(this);
	}
	
	/**
	 * Marks the dust as hidden, so it is not rendered.
	 */
	public void hide() {
		hidden = true;
	}

	public void show() {
		hidden = false;
	}
	
	@Override
	public void destroy() {}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer,Actor> actors) {}

	@Override
	public void render() {
		if (!hidden) {
			float now = gameContext.game.getTimer().now();
			float delta = now - timeCreated;
			
			// Scale grows linearly with age: with scaleBase 0.6 and scaleFactor 2.5, a puff 1.5
			// old is drawn at 0.6 + 0.6 = 1.2 times the camera zoom.
			float scale = scaleBase + (delta / scaleFactor);
			
			// Opacity is the product of a fade-in factor over fadeInInterval and a fade-out factor
			// that ends at duration.
			float fade = Easing.easeInLinear(delta, fadeInInterval) * Easing.easeOutLinear(delta, fadeOutInterval, duration);
			
			Camera cam = gameContext.gameView.getCurrentCamera();
			sprite.setPosition(cam.gameToScreen(body.getPosition()));
			sprite.setOpacity(fade);
			sprite.setScale(scale * cam.getZoom());
			Renderer.instance.drawSprite(sprite);
		}
	}

	@Override
	public float think() {
		// destroy if timeout reached
		float now = gameContext.game.getTimer().now();
		float delta = now - timeCreated;
		// Removal does not return early, so the body is still moved once on the tick that removes
		// it.
		if (delta >= duration) gameContext.game.removeActor(this);
		
		// moves the dust in given direction
		Point oldPos = new Point(body.getPosition());
		
		Vector2d dir = new Vector2d(direction);
		// Normalizing makes the step length depend only on speed and frame delta, not on the
		// magnitude of the vector passed in.
		dir.normalize();
		dir.multiply(gameContext.game.getTimer().delta() * speed);
		
		Point newPos = new Point(oldPos.x + dir.x, oldPos.y + dir.y);
		body.setPosition(newPos);
		
		return 0;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
