package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Rectangular area used by river.
 * Should have four properties: x, y, width, height.
 * x and y - relative left and top corner of rectangle.
 * width, height - rectangle dimensions.
 */
public class RiverArea implements Actor {

	protected float gameTime;
	protected GameContext gameContext;
	/** Physical representation of the area. */
	protected Body body;

	public RiverArea(GameContext gameContext, HashMap<String, PropertyValue> props) {
		// store game context
		this.gameContext = gameContext;

		// mark rectangle
		float x = props.get("x").toFloat();
		float y = props.get("y").toFloat();
		float width = props.get("width").toFloat();
		float height = props.get("height").toFloat();

		// The area has no collision material; it serves only as a rectangle.
		body = new Body(this, Material.NONE);
		// set area position
		body.setPosition(x, y);
		// set area dimensions
		body.addBox(0, 0, width, height);

		// put area in game context
		gameContext.game.addActor(this);
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void render() {
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public void destroy() {
	}
	
	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}
}
