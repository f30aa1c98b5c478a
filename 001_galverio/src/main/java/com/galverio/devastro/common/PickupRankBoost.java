/*
 * Pickup that raises the rank of each living Recruit among the game's actors by one step when the
 * controlled unit touches it, then shows a notification.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class PickupRankBoost extends Pickup {
    private static String NOTIFICATION_BOOSTED = Dictionary.translate("AllSkillsBoosted");
    private static String NOTIFICATION_NOT_BOOSTED = Dictionary.translate("AllSkillsMaxedOut");

    public PickupRankBoost( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        super( gameContext, properties );
    }

    @Override
    protected String getSpriteName() {
        return "rank-boost";
    }

    @Override
    protected int getSpriteFrame() {
        return 0;
    }

    @Override
    protected boolean pickup(Controllable controllable) {
        if ( controllable.isControlled() ){
            // boost rank for all recruits
            boolean boosted = false;
            for ( Actor actor : gameContext.game.getActors() ){
                if ( actor instanceof Recruit ){
                    // Recruits with zero or less energy are skipped.
                    if ( actor.getEnergy().get() > 0 ) {
                        Recruit recruit = (Recruit) actor;
                        RecruitRank rank = recruit.getIdentity().getRank();
                        // A rank whose next() equals itself is already at the top, so it is left
                        // unchanged and does not count as boosted.
                        if (!rank.next().equals(rank)) {
                            recruit.getIdentity().setRank(recruit.getIdentity().getRank().next());
                            boosted = true;
                        }
                    }
                }
            }
            controllable.playPickupSound( PickupSoundType.RANK_BOOST );
            // The pickup is consumed even when no one could be boosted; only the message differs.
            if ( boosted ) {
                Notification.notify(NOTIFICATION_BOOSTED, NotificationDelay.SHORT);
            } else {
                Notification.notify(NOTIFICATION_NOT_BOOSTED, NotificationDelay.SHORT);
            }
            return true;
        }
        return false;
    }
}
