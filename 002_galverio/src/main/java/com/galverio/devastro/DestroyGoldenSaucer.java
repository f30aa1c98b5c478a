package com.galverio.devastro;

import java.util.HashMap;

// Whenever the associated trigger is true, damages the golden saucer in the level and
// removes this actor.
public class DestroyGoldenSaucer implements Actor
{
	/**
	 * Seconds between trigger checks, returned from think().
	 */
	private static float THINK_INTERVAL = 0.2f;
	
	private static float DAMAGE = 30F;
	
    private GameContext gameContext;
    
    private int linkTriggerId;
    private Trigger linkTrigger;
    
    private Saucer goldenSaucer;
    
    public DestroyGoldenSaucer(GameContext gameContext, HashMap<String, PropertyValue> properties)
    {
    	this.gameContext = gameContext;
    	
    	// Throws if the "linkTrigger" property is absent, since get() then returns null.
    	this.linkTriggerId = properties.get("linkTrigger").toInt();
    	
    	gameContext.game.addActor(this);
    }
    
    public void render()
    {
    	// Invisible.
    }
    
    public float think()
    {
    	// Either link being unresolved makes think() return a negative interval.
    	if (goldenSaucer == null)
		{
    		return Game.THINK_NEVER; // No go.
		}
    	
    	if (linkTrigger == null)
		{
    		return Game.THINK_NEVER; // No go.
		}
    	
    	if (gameContext.game.getTriggerEvaluator().eval(linkTrigger))
    	{
    		// Damage the golden saucer.
    		goldenSaucer.getEnergy().damage(DAMAGE);
    		
    		// Self destruct.
    		gameContext.game.removeActor(this);
    	}
    	
        return THINK_INTERVAL;
    }    

    public void destroy()
    {
    	// Nothing to do.
    }

	@Override
	public void link(HashMap<Integer, Actor> linkMap)
	{
		int id;
		
		id = linkTriggerId;
		// A missing trigger id leaves linkTrigger as whatever Link.assign returns, and think()
		// then returns -1.
		linkTrigger = (Trigger)Link.assign(linkMap, id, Trigger.class);
		
		// Find the first golden saucer.
		for (Actor a: linkMap.values())
		{
			if (a instanceof Saucer)
			{
				Saucer s = (Saucer)a;
				if (s.isGolden())
				{
					goldenSaucer = s;
					break;
				}
			}
		}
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

	@Override
	public SoundSource getSoundSource()
	{
		return null;
	}
}
