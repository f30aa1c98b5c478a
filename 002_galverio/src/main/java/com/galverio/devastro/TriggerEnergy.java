/*
 * True while the actor whose id comes from the linkActor property has energy above zero. The id is
 * read in the constructor and resolved in link(); until then, or if the id is not found, eval() is
 * false. Whether it counts as an objective, and its description text, come straight from
 * properties.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/*
 * True while the linked actor has energy left. 
 */

public class TriggerEnergy extends TriggerBase {

    private int linkActorId;
    private Actor linkActor;

	private boolean isObjective;
	private String objectiveText;


	public TriggerEnergy(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);

	    linkActorId = properties.get("linkActor").toInt();
	    isObjective = properties.get("isObjective").toBoolean();
	    objectiveText = properties.get("objectiveText").toString();
		}
	
	@Override

	public boolean eval() {	    
		// Energy of exactly zero counts as dead.
		return linkActor != null && ((linkActor.getEnergy().get() > 0f));  // returns TRUE if the linked actor is alive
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
	public void link(HashMap<Integer, Actor> objects) {
        // A missing id leaves linkActor null, so eval() stays false.
        Object linkActorObject = objects.get(linkActorId);
        if (linkActorObject != null) {    	
            if (linkActorObject instanceof Actor)
                linkActor = (Actor)linkActorObject;
            else
                Logger.getRootLogger().debug("TriggerEnergy is linked to an incorrect type (not an actor).");
        }
	}

	@Override
	public String toString() {        
		return this.objectiveText;
	}

    @Override
    public boolean isObjective() {
        return isObjective;
    }

}
