/*
 * Objective met when no EnemyGenerator actor in the game has energy above zero; eval() recounts on
 * every call and never needs think().
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerDestroyEnemyGenerators extends TriggerBase {

    private int numEnemyGenerators = 0;
      	
	public TriggerDestroyEnemyGenerators(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);
	   
	}
	
	@Override
	public boolean eval() {	    	    
	    // Reset before each recount so the field holds only the count from the latest call.
	    numEnemyGenerators = 0;
	    for (Actor actor : gameContext.game.getActors()) {
	        if (actor instanceof EnemyGenerator) {
	            EnemyGenerator generator = ((EnemyGenerator)actor);

	            // Generators at zero energy count as destroyed even while they are still in the
	            // actor list.
	            if (generator.getEnergy().get() > 0f)
	                numEnemyGenerators += 1;
	        }
	    }
	    
		return (numEnemyGenerators == 0);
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
		return "Destroy all saucers";
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

    @Override
    public boolean isObjective() {
        return true;
    }

}
