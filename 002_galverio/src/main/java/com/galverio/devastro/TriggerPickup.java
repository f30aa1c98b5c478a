/*
 * Met once the PickupGrenades actor whose id comes from the linkPickup property reports
 * collected(); false until link() has resolved that id.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerPickup extends TriggerBase {

	private int linkPickupId;
	private PickupGrenades linkPickup;

	private boolean isObjective;
	
	
	public TriggerPickup(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);
	    	    
		this.linkPickupId = properties.get("linkPickup").toInt();
		this.isObjective = properties.get("isObjective").toBoolean();
	}
	
	@Override
	public boolean eval() {	    
		return (linkPickup != null && linkPickup.collected());  
	}

	@Override
	public float think() {		
		return Game.THINK_NEVER;
	}

	@Override
	public void render() {		
	}

	@Override
	public void destroy() {
	}

	@Override
	public String toString() {
		// The description is fixed, whichever pickup is linked.
		return "Collect pickup";
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// A missing id leaves linkPickup null, so eval() stays false.
		Actor linkPickupObject = objects.get(linkPickupId);
		if (linkPickupObject != null) {    	
			linkPickup = (PickupGrenades)linkPickupObject;
		}
	}

    @Override
    public boolean isObjective() {
        return isObjective;
    }

}
