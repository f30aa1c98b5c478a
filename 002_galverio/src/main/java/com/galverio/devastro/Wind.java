/*
 * Map actor holding a constant wind vector built from its vx and vy properties. It adds itself to
 * the game on construction, never thinks, renders nothing and has no body or sound.
 */
package com.galverio.devastro;

import java.util.HashMap;

/**
 * Wind effector.
 */
public class Wind implements Actor
{
	private GameContext gameContext;
	private Vector2d vector;
	
	public Wind(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		this.gameContext = gameContext;
		
		// Both keys must be present, because a missing one makes get return null and the toFloat
		// call then throws.
		float vx = properties.get("vx").toFloat();
		float vy = properties.get("vy").toFloat();
		
		vector = new Vector2d(vx, vy);
		
		gameContext.game.addActor(this);
	}
	
	public Vector2d getVector()
	{
		return vector;
	}

	public void render() 
	{
		
	}

	public float think() 
	{
		return Game.THINK_NEVER;
	}

	public void destroy() 
	{
		
	}

	public void link(HashMap<Integer, Actor> links) 
	{
		
	}

	public Energy getEnergy() 
	{
		return EnergyInfinite.getInstance();
	}

	public Body getBody() 
	{
		return null;
	}

	public SoundSource getSoundSource() 
	{
		return null;
	}
}
