/*
 * Turns a linked trigger into pulses: while the linked trigger holds, this trigger reads true for
 * duration after each firing and fires again once interval has passed. think() does the work each
 * tick and caches the result that eval() returns. link() resolves the trigger id that load() read.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class TriggerTicker extends TriggerBase
{
	/* XML */
	private Trigger linkTrigger;
	private int linkTriggerId;
	private float interval;
	private float duration;

	/* States */
	private float lastFired;
	/**
	 * Result of the last think(); false until think() first runs.
	 */
	private boolean lastResult;

	public TriggerTicker(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		super(gameContext);

		load(properties);
	}

	private void load(HashMap<String, PropertyValue> properties)
	{
		linkTriggerId = properties.get("linkTrigger").toInt();
		interval = properties.get("interval").toFloat();
		duration = properties.get("duration").toFloat();
	}

	public boolean eval()
	{
		return lastResult;
	}

	public float think()
	{
		float now = gameContext.game.getTimer().getTime();

		if (gameContext.game.getTriggerEvaluator().eval(linkTrigger))
		{
			// A lastFired of 0 means never fired. With interval 5 and duration 1, a firing at 10
			// reads true until 11, false until 15, then fires again once now passes 15.
			if (lastFired == 0 || lastFired + interval < now)
			{
				lastFired = now;
				lastResult = true;
			}
			else
			{
				if (lastFired + duration > now)
				{
					lastResult = true;
				}
				else
				{
					lastResult = false;
				}
			}
		}
		else
		{
			lastResult = false;
		}

		return 0f;
	}

	public void destroy()
	{
	}

	public void link(HashMap<Integer, Actor> objects)
	{
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null && linkTriggerObject instanceof Trigger)
		{
			linkTrigger = (Trigger) linkTriggerObject;
		}
		else
		{
			Logger.getRootLogger().debug("No trigger linked to TriggerTicker.");
		}
	}

	public void render()
	{
	}

	public String toString()
	{
		return "TriggerTicker";
	}

	public boolean isObjective()
	{
		return false;
	}
}
