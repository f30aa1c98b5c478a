/*
 * Shows a grenade pickup message. Counts from pickups that follow each other within the
 * notification delay are summed, and this is tracked per game context in static maps.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class PickupGrenadesNotification
{
	private static NotificationDelay NOTIFICATION_DELAY = NotificationDelay.SHORT;
	private static float NOTIFICATION_DELAY_DURATION = NOTIFICATION_DELAY.duration;
	
	private static HashMap<GameContext, Float> lastPickupTimes = new HashMap<>();
	private static HashMap<GameContext, Integer> lastPickupCounts = new HashMap<>();

	// If the pickup occurred only recently, the new pickup is added
	// to the aggregated value.
	public static void notify(GameContext gameContext, int count)
	{
		int accumulatedCount = 0;
		
		float now = Timer.getTime();
		if(lastPickupTimes.containsKey(gameContext)) {
			float lastPickupTime = lastPickupTimes.get(gameContext);
			// Each pickup refreshes the stored time. With pickups of 3 at time 0 and again within
			// the delay, the second message reads 6; once the delay has passed, the sum restarts
			// from count.
			if(lastPickupTime+NOTIFICATION_DELAY_DURATION > now) {
				accumulatedCount += lastPickupCounts.get(gameContext);
			}
		}
		
		accumulatedCount += count;
		
		lastPickupTimes.put(gameContext, now);
		lastPickupCounts.put(gameContext, accumulatedCount);
		
		Notification.notify("Picked up "+accumulatedCount+" grenades", NOTIFICATION_DELAY);
	}
}
