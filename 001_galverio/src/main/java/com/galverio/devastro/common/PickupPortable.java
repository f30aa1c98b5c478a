package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.HashMap;

public class PickupPortable extends Pickup {
    private Variant variant;

    // load from map
    public PickupPortable( GameContext gameContext, HashMap<String, PropertyValue> properties ){
        String variantName = properties.get("variant").toString();
        variant = VariantLoader.getInstance().getVariant( variantName );
        initialize( gameContext, getSpriteName() );
        load( properties );
    }

    // create at a given position
    public PickupPortable( GameContext gameContext, String variantName, Point position ){
        variant = VariantLoader.getInstance().getVariant( variantName );
        initialize( gameContext, getSpriteName() );
        body.setPosition( position );
    }

    @Override
    protected String getSpriteName() {
        return variant.spriteName;
    }

    @Override
    protected int getSpriteFrame() {
        return variant.spriteFrame;
    }

    public String getVariantName(){
        return variant.name;
    }

    @Override
    protected boolean pickup(Controllable controllable) {
        // carry decides acceptance for controlled and uncontrolled collectors alike; a refusal
        // leaves the item on the map.
        if ( controllable.carry( this ) ) {
            controllable.playPickupSound( PickupSoundType.PORTABLE );
            return true;
        } else {
            return false;
        }
    }
}
