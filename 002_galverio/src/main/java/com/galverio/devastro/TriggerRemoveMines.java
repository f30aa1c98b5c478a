/*
 * Objective met when no Mine actor in the game has energy above zero; the count is redone on every
 * eval() call and nothing is cached.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Goal: no mine with energy left remains in the game. 
 */
public class TriggerRemoveMines extends TriggerBase {
		
	
	public TriggerRemoveMines(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);	    	    
	}
	
	@Override
	public boolean eval() {	    	    
	    int numMines = 0;
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof Mine) {
                Mine mine = (Mine)actor;
                // Mines at zero energy that are still in the actor list are not counted, so they
                // do not block the goal.
                if (mine.getEnergy().get() > 0f)
                    numMines++;         
            }
        }	    
		return (numMines == 0);			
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
		return "Remove all landmines";
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

   @Override
    public boolean isObjective() {
        return true;
    }

}
