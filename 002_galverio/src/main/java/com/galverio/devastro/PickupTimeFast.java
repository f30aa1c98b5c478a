/*
 * Pill pickup that sets the game timer's scale to 0.3 and schedules a reset to 1 after DURATION.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class PickupTimeFast extends Pickup
{
	private static float RATIO = 0.3f;
	/**
	 * 10 divided by 0.3 is about 33.3, so RATIO times DURATION is 10, as in the slow pickup.
	 */
	private static float DURATION = 10/RATIO;
	private static String NOTIFICATION_TEXT = "Acceleration!";
		
	public PickupTimeFast(GameContext gameContext, HashMap<String, PropertyValue> properties)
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
		return 1;
	}
	
	@Override
	protected void pickup(Controllable owner)
	{
		owner.playPickupSound(PickupSoundType.TIME_FAST);
		gameContext.game.getTimer().setTimeScale(RATIO);
		Notification.notify(NOTIFICATION_TEXT, NotificationDelay.SHORT);
		// Older resets are removed first, so only this one restores the scale.
		PickupTimeReset.removePreviousInstances(gameContext.game);
		new PickupTimeReset(gameContext, DURATION);
		Logger.getRootLogger().debug(NOTIFICATION_TEXT);
	}
}
