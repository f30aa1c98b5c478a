/*
 * Base for triggers that combine several child triggers. The constructor reads up to MAX_CHILDREN
 * child ids from properties, link() turns them into Trigger references, and subclasses define
 * eval() over the children list. The combined trigger is an objective if any child is, and its
 * description lists the children that are objectives.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public abstract class TriggerLogical extends TriggerBase {

	protected static int MAX_CHILDREN = 10;

	protected boolean isObjective;
	protected ArrayList<Integer> childrenIds;
	protected ArrayList<Trigger> children;
	
	public TriggerLogical(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);
		load(properties);
	}
	
	private void load(HashMap<String, PropertyValue> properties) {	    

	    children = new ArrayList<Trigger>();	    
		childrenIds = new ArrayList<Integer>();

	    // Keys run from linkChild0 through linkChild9; absent keys and ids of zero or below are
	    // skipped, so gaps are allowed.
	    for (int i = 0; i < MAX_CHILDREN; i++) {
	        String key = "linkChild" + String.valueOf(i);
		    if (properties.containsKey(key)) {
			int value = properties.get(key).toInt();		
		        if (value > 0)
			    childrenIds.add(value);
		    }
		    
		}		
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

	    StringBuilder description = new StringBuilder();
	    
        // Texts of objective children are joined, each on its own line; the result is empty if no
        // child is an objective.
        for (Trigger child : children) {
            if (child.isObjective()) {
                if (description.length() > 0)
                    description.append("\n");                
                description.append(child.toString());                
            }            
        }

	    return description.toString();
	}

	/**
	 * Resolves the child trigger ids to triggers.
	 *  
	 * @param objects	Objects by id. 
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {					
	    
	    children.clear();
	    for (int i = 0; i < childrenIds.size(); i++) {	        
	        // Ids that are missing or not triggers are logged and dropped, so children may end up
	        // with fewer entries than childrenIds had.
	        Object realChild = objects.get(childrenIds.get(i));
	        if (realChild != null && realChild instanceof Trigger)
	            children.add((Trigger)realChild);
	        else
	            Logger.getRootLogger().debug("Invalid rule, id=" + childrenIds.get(i));
	    }
	    // The ids are discarded once they are resolved.
	    childrenIds.clear();
	    
	    // determine if any of the children need to be displayed as an objective 
	    for (Trigger trigger : children) {
	        if (trigger.isObjective()) {
	            isObjective = true;
	            break;
	        }
	    }
	    Logger.getRootLogger().debug(this.getClass().getName() + " isObjective=" + isObjective);
	    
	}

    @Override
    public boolean isObjective() {
        return isObjective;
    }

}
