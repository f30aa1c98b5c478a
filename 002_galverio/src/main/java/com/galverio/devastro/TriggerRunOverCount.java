/*
 * Objective met when a linked vehicle has run over at least runOverCount actors, optionally gated
 * by a second trigger. The vehicle and gate ids come from properties and are resolved in link().
 * eval() first checks the gate (activated) and only then the count (reached); with no gate it is
 * always active. While active and not yet reached, render() writes the progress as hint text.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/*
 * Executes when a vehicle has run over a certain number of actors. 
 */

public class TriggerRunOverCount extends TriggerBase {

    private int linkVehicleId;
    private Vehicle linkVehicle;
    
        
    private boolean isObjective;
    private String objectiveText;
    
    /**
     * Threshold compared with >=, e.g. with 5, a count of 5 or more meets the goal.
     */
    private int runOverCount;
    
    private int linkTriggerId;
    private Trigger linkTrigger;

    public TriggerRunOverCount(GameContext gameContext, HashMap<String, PropertyValue> properties) {      
        super(gameContext);
        
        linkVehicleId = properties.get("linkVehicle").toInt();
        isObjective = properties.get("isObjective").toBoolean();
        objectiveText = properties.get("objectiveText").toString();
        runOverCount = properties.get("runOverCount").toInt();
        linkTriggerId = properties.get("linkTrigger").toInt();
    }

    @Override
    public boolean eval() {      
       if (activated())
           return reached();
       else
           return false;
    }
    
    private boolean reached() {
       // With no resolved vehicle the count can never be reached.
       return (linkVehicle != null && 
               (linkVehicle.getNumActorsRunOver() >= runOverCount));
    }

    private boolean activated() {
        // A missing gate counts as active; otherwise the gate's result comes through the shared
        // evaluator cache.
        return (linkTrigger == null || 
                gameContext.game.getTriggerEvaluator().eval(linkTrigger));
    }
    
    @Override
    public float think() {        
        return Game.THINK_NEVER;            
    }

    @Override
    public void destroy() {
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        // vehicle
        Object linkVehicleObject = objects.get(linkVehicleId);
        if (linkVehicleObject != null) {            
            if (linkVehicleObject instanceof Vehicle)
                linkVehicle = (Vehicle)linkVehicleObject;
            else
                Logger.getRootLogger().debug("TriggerRunOverCount " + this.getClass().toString() + 
                        " is linked to an incorrect type (not a vehicle).");
        }
        
        // trigger
        Object linkTriggerObject = objects.get(linkTriggerId);
        if (linkTriggerObject != null) {            
            if (linkTriggerObject instanceof Trigger)
                linkTrigger = (Trigger)linkTriggerObject;
            else
                Logger.getRootLogger().debug("TriggerRunOverCount " + this.getClass().toString() + 
                        " is linked to an incorrect type (not a trigger).");
        }
        
        // Only logged: a missing gate is allowed and leaves the trigger always active.
        if (linkTrigger == null)
            Logger.getRootLogger().debug("TriggerRunOverCount has no trigger");           
    }

    @Override
    public void render() {
        if (linkVehicle != null && activated() && !reached()) {
            // E.g. 3 actors run over with a threshold of 5 shows "3 / 5".
            String text = linkVehicle.getNumActorsRunOver() + " / " + runOverCount; 
            gameContext.gameView.getHintTextRenderer().setText(text);            
        }
    }

    @Override
    public String toString() {
         return objectiveText;
    }

    @Override
    public boolean isObjective() {
        return isObjective;
    }

}
