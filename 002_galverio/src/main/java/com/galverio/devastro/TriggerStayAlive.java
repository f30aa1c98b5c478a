/*
 * Scans all game actors on each eval() call and counts Recruit actors whose energy is above zero;
 * the result depends only on whether that count is zero, and the trigger is always an objective
 * with a fixed description.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Evaluates to true once no recruit with energy left remains in the game.
 */
public class TriggerStayAlive extends TriggerBase {
       
    
    public TriggerStayAlive(GameContext gameContext, HashMap<String, PropertyValue> properties) {     
        super(gameContext);
    }
    
    @Override
    public boolean eval() {
        
        int numRecruitsAlive = 0;
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof Recruit) {
                Recruit recruit = (Recruit)actor;
                // Recruits at exactly zero energy are not counted.
                if (recruit.getEnergy().get() > 0)
                    numRecruitsAlive += 1;
            }
        }
        
        // E.g. one living recruit gives false; none, including an empty actor list, gives true.
        return (numRecruitsAlive == 0);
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
        return "Don't die";
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        
    }

    @Override
    public boolean isObjective() {
        return true;
    }

}
