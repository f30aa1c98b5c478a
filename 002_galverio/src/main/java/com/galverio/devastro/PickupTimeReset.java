/*
 * Bodiless actor that waits on the game timer, restores the time scale to 1 once its delay has
 * passed, and then removes itself.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class PickupTimeReset implements Actor
{
	protected GameContext gameContext;
	private float timeCreated;
	private float delay;
		
	public PickupTimeReset(GameContext gameContext, float delay)
	{
		this.gameContext = gameContext;
		this.delay = delay;
		this.timeCreated = gameContext.game.getTimer().getTime();
		gameContext.game.addActor(this);
	}

	/**
	 * Removes every pending reset, so an earlier one cannot cut short a new time pickup.
	 */
	public static void removePreviousInstances(Game game)
	{
		for(Actor actor : game.getActors()) {
			if(actor instanceof PickupTimeReset) {
				game.removeActor(actor);
			}
		}
	}

	@Override
	public float think()
	{
		float now = gameContext.game.getTimer().getTime();
		// The comparison is strict: an actor created at 5 with delay 3.33 resets on the first
		// think where the time exceeds 8.33.
		if(timeCreated + delay < now) {
			Logger.getRootLogger().debug("Resetting time scale to 1.");
			gameContext.game.getTimer().setTimeScale(1);
			gameContext.game.removeActor(this);			
		}
		return 0;
	}

	@Override
	public void render()
	{
	}

	@Override
	public void destroy()
	{
		// Nothing to do yet...
	}

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}
	
	@Override
	public void link(HashMap<Integer, Actor> actorsById)
	{
	}

	@Override
	public Energy getEnergy()
	{
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody()
	{
		return null;
	}

}
