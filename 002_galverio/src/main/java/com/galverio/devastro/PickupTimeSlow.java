/*
 * Pill pickup that sets the game timer's scale to 3 and schedules a reset to 1 after DURATION.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class PickupTimeSlow extends Pickup
{
	private static float RATIO = 3;
	/**
	 * 10 divided by 3 is about 3.33, which keeps RATIO times DURATION at 10.
	 */
	private static float DURATION = 10/RATIO;
	private static String NOTIFICATION_TEXT = "Slowdown!";
		
	public PickupTimeSlow(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		super(gameContext, properties);
	}

	@Override
	protected String getSpriteName()
	{
		return "pills";
	}

	@Override
	protected int getSpriteFrame()
	{
		return 0;
	}
	
	@Override
	protected void pickup(Controllable owner)
	{
		owner.playPickupSound(PickupSoundType.TIME_SLOW);
		gameContext.game.getTimer().setTimeScale(RATIO);
		Notification.notify(NOTIFICATION_TEXT, NotificationDelay.SHORT);
		// Earlier resets are removed before this one is created, so no previous time pickup
		// restores the scale early.
		PickupTimeReset.removePreviousInstances(gameContext.game);
		new PickupTimeReset(gameContext, DURATION);
		Logger.getRootLogger().debug(NOTIFICATION_TEXT);
	}
}
