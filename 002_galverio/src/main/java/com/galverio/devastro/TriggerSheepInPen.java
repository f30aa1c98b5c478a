/*
 * Objective met when every Sheep with energy above zero is in the PARKED state; it scans all
 * actors on each eval() call.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerSheepInPen extends TriggerBase {
        
    
    public TriggerSheepInPen(GameContext gameContext, HashMap<String, PropertyValue> properties) {     
        super(gameContext);
    }
    
    @Override
    public boolean eval() {
        
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof Sheep) {
                Sheep sheep = (Sheep)actor;
                // Dead sheep are ignored, and the first living unparked sheep ends the scan with
                // false.
                if (sheep.getEnergy().get() > 0 && !sheep.getState().equals(SheepState.PARKED))
                    return false;
            }            
        }
        // Also true when no living sheep remain in the game.
        return true;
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
        return "Get sheep into pen";
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        
    }

    @Override
    public boolean isObjective() {
        return true;
    }

}
