/*
 * Hint pickup that plays the hint sound and logs a debug line, with no effect on the inventory.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class PickupHint extends Pickup {

    public PickupHint( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        super( gameContext, properties );
    }

    @Override
    protected String getSpriteName() {
        return "hint";
    }

    @Override
    protected int getSpriteFrame() {
        return 0;
    }

    @Override
    protected boolean pickup(Controllable controllable) {
        // Uncontrolled touchers are refused, so only the controlled unit consumes the hint.
        if ( controllable.isControlled() ){
            controllable.playPickupSound( PickupSoundType.HINT );
            Log.debug( "PickupHint.pickup()" );
            return true;
        }
        return false;
    }
}
