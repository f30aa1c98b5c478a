/*
 * Money pickup that adds its configured amount to the shared inventory's money when the controlled
 * unit touches it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class PickupMoney extends Pickup {

    private int amount;

    public PickupMoney( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        super( gameContext, properties );
        // Read after the super constructor, so an "amount" property is required. A missing key
        // makes get return null and throws.
        amount = properties.get("amount").toInt();
    }

    @Override
    protected String getSpriteName() {
        return "money";
    }

    @Override
    protected int getSpriteFrame() {
        return 0;
    }

    @Override
    protected boolean pickup(Controllable controllable) {
        if ( controllable.isControlled() ){
            gameContext.sharedInventory.money += amount;
            controllable.playPickupSound( PickupSoundType.MONEY );
            Log.debug( "PickupMoney.pickup()" );
            return true;
        }
        return false;
    }
}
