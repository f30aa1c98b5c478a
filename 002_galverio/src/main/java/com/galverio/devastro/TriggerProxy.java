/*
 * Trigger that forwards eval(), toString() and isObjective() to one other trigger, named by the
 * linkTrigger property id. The id is read in the constructor and resolved in link(); until it
 * resolves, eval() and isObjective() are false and toString() is null. Subclasses reuse this
 * linkage and override eval() or think().
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class TriggerProxy extends TriggerBase {

    /**
     * Zero means no linked trigger, and link() then skips the lookup.
     */
    protected int linkTriggerId = 0;
    protected Trigger linkTrigger = null;
    
    
    public TriggerProxy(GameContext gameContext, HashMap<String, PropertyValue> properties) {     
        super(gameContext);
        
        load(properties);
    }
    
    private void load(HashMap<String, PropertyValue> properties) {               
        
        // trigger in question 
        linkTriggerId = properties.get("linkTrigger").toInt();
        if (linkTriggerId == 0)
            Logger.getRootLogger().debug("Proxy " + this.getClass().toString() + " is not linked to any trigger.");
        
    }

    @Override
    public boolean eval() {    
        // Reads through the game's evaluator, so the linked result is cached and shared with other
        // readers until the evaluator is cleared.
        if (linkTrigger != null)
            return gameContext.game.getTriggerEvaluator().eval(linkTrigger);
        else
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
        if (linkTrigger != null)
            return linkTrigger.toString();
        else 
            return null;  
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {        
        if (linkTriggerId != 0) {
            // trigger
            Object linkObject = objects.get(linkTriggerId);
            // An id that is not found leaves linkTrigger null without a log entry, while a wrong
            // type is logged.
            if (linkObject != null) {           
                if (linkObject instanceof Trigger)
                    linkTrigger = (Trigger)linkObject;
                else
                    Logger.getRootLogger().debug("Proxy " + this.getClass().toString() + " is linked to an incorrect type (not a trigger).");
            }
        }
    }

    @Override
    public boolean isObjective() {
        if (linkTrigger != null)
            return linkTrigger.isObjective();
        else
            return false;
    }

}
