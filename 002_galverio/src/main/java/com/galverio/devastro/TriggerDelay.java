package com.galverio.devastro;

import java.util.HashMap;

/*
 * Holds the result of the linked trigger until it has been stable for the delay period.
 */

public class TriggerDelay extends TriggerProxy {
    
    /**
     * Only this value is returned; it starts false until the linked result has held steady for the
     * delay.
     */
    private boolean lastValidValue;
    private boolean previousState;
    private float lastChangeTime;

	private float delay;
	
	
	public TriggerDelay(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext, properties);	    
	    this.delay = properties.get("delay").toFloat();
	}
	
	/**
	 * Exposes the value of the linked trigger, but only after it is stable for the delay period.
	 */
	@Override
	public boolean eval() {		
	    
	    if (linkTrigger != null) {
	        // Reads through the evaluator, so repeated calls in one frame share the cached result
	        // of the linked trigger.
	        boolean currentState = gameContext.game.getTriggerEvaluator().eval(linkTrigger);
	        float now = gameContext.game.getTimer().getTime();
    	    
    	    // if the state is changed, remember current time
    	    // if state is stable for the remembered time, update exposed state
	        if (currentState != previousState) {	            
                lastChangeTime = now;                
                previousState = currentState;
            } else if (lastChangeTime + delay < now) {
                lastValidValue = currentState;
            }	
	    }
	    	    
	    return lastValidValue;
	}
	
	/**
	 * No need to call because eval takes care of state change.
	 */
	@Override
	public float think() {
		return Game.THINK_NEVER;			
	}

}
