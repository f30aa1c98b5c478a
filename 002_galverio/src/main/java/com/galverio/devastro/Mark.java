/*
 * Places a fixed-size box body at a loaded point as a visual marker. Construction adds it to the
 * game's actors and the map. It never thinks, has infinite energy and no sound, and renders only a
 * debug outline of its body.
 */
package com.galverio.devastro;

import java.util.HashMap;

/**
 * 
 * Mark that is only a visual indicator of a point on the map.
 * 
 */
public class Mark implements Actor
{
	/**
	 * Box size for every mark's body; static and non-final, so changing it affects marks created
	 * afterwards.
	 */
	protected static float WIDTH = 20, HEIGHT = 20;
	protected Body body;
	protected GameContext gameContext;

	public Mark(GameContext gameContext)
	{
		this.gameContext = gameContext;
		initialize();
	}

	public Mark(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		this.gameContext = gameContext;
		initialize();
		load(properties);
	}

	/**
	 * Expects both "x" and "y" entries; a missing key yields null and the toFloat call throws.
	 */
	private void load(HashMap<String, PropertyValue> properties)
	{
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		body.setPosition(x, y);
	}

	private void initialize()
	{
		body = new Body(this, Material.MARK);
		body.addBox(WIDTH, HEIGHT);
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public float think()
	{
		return Game.THINK_NEVER;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects)
	{
	}

	@Override
	public void render()
	{
		BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
	}

	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody()
	{
		return body;
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}
}
