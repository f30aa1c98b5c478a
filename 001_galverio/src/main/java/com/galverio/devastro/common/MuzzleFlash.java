/*
 * Short-lived actor that draws a flash at an offset from a body. The constructor registers it with
 * the game and records the creation time. render follows the body through the current camera each
 * frame, and think removes the actor once DURATION has passed. It reports no body of its own and
 * infinite energy.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

/**
 * Short-lived flash sprite attached to a body, removed after DURATION
 */
public class MuzzleFlash implements Actor {
	/**
	 * Lifetime in the units of the game timer, which think compares against getTimer().now().
	 */
	private static float DURATION = 0.06f;
	private static float SCALE = 1.2f;
	private Sprite sprite;
	private float timeCreated;
	private GameContext gameContext;
	private boolean hidden = false;
	private Body attachBody;
	private Point relativePosition;
	
	public MuzzleFlash(GameContext gameContext, Body attachBody, Point relativePosition) {
		this.gameContext = gameContext;
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("muzzle-flash");
		sprite = new Sprite(spriteDefinition);
		// A random frame is picked once here and stays the same for the flash's whole life.
		sprite.setCurrentFrame(Random.nextInt(spriteDefinition.getNumFrames()));
		sprite.setLayer(Layer.MUZZLE_FLASH);
		this.attachBody = attachBody;
		// The offset is kept by reference, so later changes to the caller's point also move the
		// flash.
		this.relativePosition = relativePosition;
		this.timeCreated = gameContext.game.getTimer().now();
		gameContext.game.addActor(this);
	}
	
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
		return null;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {}

	@Override
	public void render() {
		if (!hidden) {
			float x = attachBody.getPosition().x + relativePosition.x;
			float y = attachBody.getPosition().y + relativePosition.y;
			Camera currentCamera = gameContext.gameView.getCurrentCamera();
			// Position is recomputed from the body on every render, so the flash follows a moving
			// body; scale is multiplied by the camera zoom, so it grows and shrinks with the view.
			sprite.setPosition(currentCamera.gameToScreen(new Point(x, y)));
			sprite.setScale(SCALE*currentCamera.getZoom());
			Renderer.instance.drawSprite(sprite);
		}
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().now();
		// Strict comparison: removal happens on the first think after more than DURATION has
		// passed, for example created at 10.00 and removed once now exceeds 10.06.
		if (timeCreated + DURATION < now) {
			gameContext.game.removeActor(this);
		}
		// hide only stops drawing; timing and removal go on while hidden.
		return 0;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
