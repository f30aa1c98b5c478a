package com.galverio.devastro;

import java.util.HashMap;

/**
 * A terrain element which represents some sort of water.
 */
public abstract class WaterBase implements Actor 
{
	private Body body;
	private GameContext gameContext;
	
	public WaterBase(GameContext gameContext, Point position, Material material)
	{
		this.gameContext = gameContext;
		
		// The material supplied by the subclass determines what WaterCheck reports at this
		// position.
		this.body = new Body(this, material);
		body.setPosition(position);
		
		gameContext.game.addActor(this);
	}

	/**
	 * Add the water body to the map and make it static.
	 */
	public void addToMap()
	{
		// This must be called explicitly. Until then the body is not registered as static on the
		// map.
		gameContext.game.getMap().addStatic(body);
	}
	
	public void render() 
	{
		BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
	}

	public float think() 
	{
		// Water never changes after creation. The -1 return is shared with other passive actors.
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
		return body;
	}

	public SoundSource getSoundSource() 
	{
		return null;
	}
}
