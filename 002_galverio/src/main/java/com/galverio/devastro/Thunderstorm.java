/*
 * Spawns Thunder actors at random moments while its linked trigger, if any, evaluates true. The
 * properties constructor reads an interval and a trigger id, link resolves that id once all actors
 * exist, and each think rolls a chance of one in the interval's frame count. With no trigger,
 * whether none was linked or the lookup failed, storms run unconditionally.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class Thunderstorm implements Actor
{
//**************************************************************************************************

    private GameContext gameContext;
    private float interval;
    /**
     * Stays 0 when the actor is built from an interval alone; link still looks up id 0.
     */
    private int linkTriggerId;
    private Trigger linkTrigger;

//--------------------------------------------------------------------------------------------------

    public Thunderstorm(GameContext gameContext, float interval)
    {
        this.gameContext = gameContext;
        this.gameContext.game.addActor(this);
        this.interval = interval;
    }

//--------------------------------------------------------------------------------------------------

    public Thunderstorm(GameContext gameContext, HashMap<String, PropertyValue> properties)
    {
        this.gameContext = gameContext;
        this.gameContext.game.addActor(this);
        this.interval = properties.get("interval").toFloat();
        this.linkTriggerId = properties.get("linkTrigger").toInt();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Body getBody()
    {
        return null;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public SoundSource getSoundSource()
    {
        return null;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void link(HashMap<Integer, Actor> actors)
    {
        Object linkTriggerObject = actors.get(this.linkTriggerId);

        // A missing id silently leaves linkTrigger null, so the storm runs without a condition. A
        // wrong type is only logged at debug level.
        if (linkTriggerObject != null)
        {
            if (linkTriggerObject instanceof Trigger)
            {
                linkTrigger = (Trigger) linkTriggerObject;
            }
            else
            {
                Logger.getRootLogger().debug(
                    "Pickup " + this.getClass().toString()
                    + " is linked to an incorrect type (not a trigger)."
                );
            }
        }
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public float think()
    {
        // A null trigger means no condition; otherwise the game's evaluator decides on each think.
        if ((linkTrigger == null) || (gameContext.game.getTriggerEvaluator().eval(linkTrigger)))
        {
            float frameTime = 1f / Game.FPS;
            // Converts seconds to frames; for example, an interval of 10 at 60 FPS gives 600, so
            // each think has a 1 in 600 chance of a strike.
            int intervalFrames = (int) (interval / frameTime);

            if (Random.nextInt(intervalFrames) == 0)
            {
                // The delay is 1 plus Random.nextFloat() seconds, so the sound comes after the
                // flash that Thunder shows on construction.
                new Thunder(gameContext, 1 + Random.nextFloat());
                Logger.getRootLogger().debug("Flash!");
            }
        }

        return 0;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void render()
    {
    }

//--------------------------------------------------------------------------------------------------

}
