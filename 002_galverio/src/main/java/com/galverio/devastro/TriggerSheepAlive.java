/*
 * Holds while the number of Sheep actors with energy above zero is at least minSheepAlive; the
 * count is redone on every eval() call.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Require that at least minSheepAlive sheep stay alive.
 */
public class TriggerSheepAlive extends TriggerBase {
           
    private int minSheepAlive;

    public TriggerSheepAlive(GameContext gameContext, HashMap<String, PropertyValue> properties) {     
        super(gameContext);
        
        // A value of zero or less makes the condition always true.
        minSheepAlive = properties.get("minSheepAlive").toInt();
    }
    
    @Override
    public boolean eval() {        
        int numSheepAlive = 0;
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof Sheep) {
                if (actor.getEnergy().get() > 0)
                    numSheepAlive += 1;
            }
        }        
        // E.g. minSheepAlive 3 with two sheep alive gives false; three or more give true.
        return (numSheepAlive >= minSheepAlive);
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
        return "Protect the sheep";
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
    }

    @Override
    public boolean isObjective() {
        return true;
    }

}
