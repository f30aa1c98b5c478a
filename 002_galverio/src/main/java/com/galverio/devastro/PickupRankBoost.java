/*
 * Pickup that raises the rank of each recruit whose energy is above zero. It then plays its sound
 * and reports whether any rank changed.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class PickupRankBoost extends Pickup
{
	private static String NOTIFICATION_BOOSTED = "All skills boosted!";
	private static String NOTIFICATION_NOT_BOOSTED = "All skills already maxed out!";
		
	public PickupRankBoost(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		super(gameContext, properties);
	}
	
	public PickupRankBoost(GameContext gameContext)
	{
		super(gameContext);
	}

	@Override
	protected String getSpriteName()
	{
		return "rank-boost";
	}

	@Override
	protected int getSpriteFrame()
	{
		return 0;
	}
	
	@Override
	protected void pickup(Controllable owner)
	{
		// Upgrades all alive recruits
		boolean anyBoosted = false;
		for(Actor actor : gameContext.game.getActors()) {
			if(actor instanceof Recruit && actor.getEnergy().get()>0) {
				Recruit recruit = (Recruit) actor;
				RecruitRank rank = recruit.getIdentity().getRank();
				// When next returns an equal rank, the recruit is at the top rank, so it is
				// skipped and does not count as boosted.
				if(!rank.next().equals(rank)) {
					recruit.getIdentity().setRank(recruit.getIdentity().getRank().next());
					anyBoosted = true;
				}
			}
		}
		// The sound plays either way; only the message depends on anyBoosted.
		owner.playPickupSound(PickupSoundType.RANK_BOOST);
		if(anyBoosted) {
			Notification.notify(NOTIFICATION_BOOSTED, NotificationDelay.SHORT);
		} else {
			Notification.notify(NOTIFICATION_NOT_BOOSTED, NotificationDelay.SHORT);
		}
	}
}
