/*
 * Crate pickup that adds NUM_GRENADES (3) to the shared inventory's grenade count and plays the
 * ammo sound.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class PickupGrenades extends Pickup {
    private static int NUM_GRENADES = 3;

    public PickupGrenades( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        super( gameContext, properties );
    }

    @Override
    protected String getSpriteName() {
        return "crate";
    }

    @Override
    protected int getSpriteFrame() {
        return 0;
    }

    @Override
    protected boolean pickup(Controllable controllable) {
        // An uncontrolled toucher gets false, so the crate stays for a controlled one.
        if ( controllable.isControlled() ){
            gameContext.sharedInventory.numGrenades += NUM_GRENADES;
            controllable.playPickupSound( PickupSoundType.AMMO );
            return true;
        }
        return false;
    }
}
