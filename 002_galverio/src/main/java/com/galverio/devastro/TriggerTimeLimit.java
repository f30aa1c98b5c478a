/*
 * Runs a countdown that starts when its linked trigger first holds, or on the first think() if no
 * trigger was linked. think() refreshes the remaining time and its formatted text each tick.
 * render() shows that text as a hint and blinks it near both ends of the countdown. eval() turns
 * true once the time is used up. The instance adds itself to the game when constructed and removes
 * itself when the countdown reaches zero.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class TriggerTimeLimit implements Actor, Trigger
{
	/**
	 * Blinking happens in the first 3.3 and the last 10.0 time units of the countdown.
	 */
	private static float BLINK_DURATION_BEGIN = 3.3f;
	private static float BLINK_DURATION_END = 10.0f;

	/* Game context */
	private GameContext gameContext;

	/* Actor components */
	private Body body;

	/* XML */
	private int linkTriggerId;
	private Trigger linkTrigger;
	private float timeLimit;
	private boolean isObjective;
	private String objectiveText;

	/* States */
	private boolean activated;
	private float timeActivated;
	private float timeRemaining;
	private String timeRemainingFormatted; // Cached formatted version

	public TriggerTimeLimit(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		this.gameContext = gameContext;
		this.body = new Body(this, Material.NONE);
		body.setPosition(0f, 0f);

		/* Load variables */
		this.timeLimit = properties.get("timeLimit").toFloat();
		this.isObjective = properties.get("isObjective").toBoolean();
		this.objectiveText = properties.get("objectiveText").toString();
		this.linkTriggerId = properties.get("linkTrigger").toInt();

		gameContext.game.addActor(this);
	}

	public float think()
	{
		float now = gameContext.game.getTimer().getTime();

		if (!activated)
		{
			// Once activated it stays activated, and the linked trigger is not read again.
			if (linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger))
			{
				activated = true;
				this.timeActivated = now;
			}
		}

		if (activated)
		{
			/* Calculate time remaining */
			this.timeRemaining = Math.max(0.0f, timeLimit - (now - timeActivated));
			this.timeRemainingFormatted = TimeFormat.format(timeRemaining);
			
			// Exact comparison works because Math.max clamps the value to exactly 0.0f.
			if (timeRemaining == 0.0f) // If time limit has been reached
			{
				// Nothing here resets activated or timeRemaining, so eval() keeps returning true
				// afterwards.
				gameContext.game.removeActor(this); // Remove itself
			}
		}

		return 0.0f;
	}

	public void render()
	{
		boolean shouldRender;
		if (activated)
		{
			shouldRender = true;
			if (timeRemaining < BLINK_DURATION_END || timeLimit - timeRemaining < BLINK_DURATION_BEGIN)
			{
				// The text toggles each time timeRemaining*5 crosses a whole number: 7.3 gives 36,
				// which is even, so it is hidden; 7.1 gives 35, which is odd, so it is shown.
				int x = (int) (timeRemaining * 5); // Calculate blink rate
				if (x % 2 == 0)	// Blink on and off on even and odd numbers
				{
					shouldRender = false;
				}
			}
		}
		else
		{
			shouldRender = false;
		}

		if (shouldRender)
		{
			gameContext.gameView.getHintTextRenderer().setText(this.timeRemainingFormatted);
		}
	}

	public void destroy()
	{
	}

	public void link(HashMap<Integer, Actor> objects)
	{
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null)
		{
			if (linkTriggerObject instanceof Trigger)
			{
				linkTrigger = (Trigger) linkTriggerObject;
			}
			else
			{
				Logger.getRootLogger().debug("TriggerTimeLimit "+ this.getClass().toString()+ " is linked to an incorrect type (not a trigger).");
			}
		}

		if (linkTrigger == null)
		{
			Logger.getRootLogger().debug("TriggerTimeLimit has no trigger");
		}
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

	public String toString()
	{
		return objectiveText;
	}

	/* Trigger methods: the trigger fires once the activated time limit has run out. */
	
	public boolean eval()
	{
		// True only after activation, so a timer that has not started, with timeRemaining still at
		// its default 0, does not fire.
		return activated && timeRemaining == 0.0f;
	}

	public boolean isObjective()
	{
		return isObjective;
	}
}
