/*
 * Pickup that sets the game timer scale to RATIO (3) and schedules a PickupTimeReset after
 * DURATION, which is 10 / 3, about 3.33 timer units. It shares the pills sprite with the fast
 * pickup and uses frame 0.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class PickupTimeSlow extends Pickup {
    private static float RATIO = 3f;
    private static float DURATION = 10 / RATIO;
    private static String NOTIFICATION_TEXT = Dictionary.translate("Slowdown");

    public PickupTimeSlow( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        super( gameContext, properties );
    }

    @Override
    protected String getSpriteName() {
        return "pills";
    }

    @Override
    protected int getSpriteFrame() {
        return 0;
    }

    @Override
    protected boolean pickup(Controllable controllable) {
        if ( controllable.isControlled() ){
            controllable.playPickupSound( PickupSoundType.TIME_SLOW );
            gameContext.game.getTimer().setScale( RATIO );
            Notification.notify( NOTIFICATION_TEXT, NotificationDelay.SHORT );
            // remove previous instances and create a new one
            PickupTimeReset.removePreviousInstances(gameContext.game);
            new PickupTimeReset( gameContext, DURATION );
            Log.debug( NOTIFICATION_TEXT );
            return true;
        }
        return false;
    }
}
