/*
 * Objective met while a living recruit, or a living controlled vehicle, touches the rectangle
 * given by the x, y, width and height properties. The map's touching-box query runs again on each
 * eval() call, and the constructor also adds the trigger to the game's actors. Its text is
 * objectiveText only when isObjective is set, otherwise a fixed default.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public class TriggerEnter extends TriggerBase {
	
	private float x;
	private float y;
	private float width;
	private float height;

	private boolean isObjective;
	private String objectiveText;
	
	public TriggerEnter(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);
	    	    	    
	    this.x = properties.get("x").toFloat();
	    this.y = properties.get("y").toFloat();
	    this.width = properties.get("width").toFloat();
	    this.height = properties.get("height").toFloat();
	    this.isObjective = properties.get("isObjective").toBoolean();	    
	    this.objectiveText = properties.get("objectiveText").toString();
	    gameContext.game.addActor(this);
	}
	
	@Override
	public boolean eval() {	    	    
	    // Returns on the first match, so the order of touching bodies cannot change the result.
	    ArrayList<Body> touching = gameContext.game.getMap().getTouchingBox(new Point(this.x, this.y), this.width, this.height);	    
	    for (Body body : touching) {
	        Actor actor = body.getOwner();
	        // Owners at zero energy are skipped, so a dead recruit inside the area does not count.
	        if (actor.getEnergy().get() > 0f) {	    
	            if (actor instanceof Recruit)
	                return true;
	            else if (actor instanceof Vehicle && ((Vehicle)actor).isControlled())
	                return true;	            
	        }	        
	    }
	    return false;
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
	    if (isObjective)
	        return this.objectiveText;
	    else 
	        return "Enter area";
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

    @Override
    public boolean isObjective() {
        return isObjective;
    }

}
