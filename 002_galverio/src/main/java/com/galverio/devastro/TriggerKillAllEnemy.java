/*
 * Objective met when no Robot, Alien or FurBall actor has energy above zero. eval() recounts at
 * most once every CHECK_INTERVAL seconds of game time and otherwise returns the last count.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Goal: kill all enemies.
 */
public class TriggerKillAllEnemy extends TriggerBase {

    private static Class<?>[] enemyClasses = new Class<?>[] {Robot.class, Alien.class, FurBall.class };
    private static float CHECK_INTERVAL = 0.5f;

    private float lastCheck;
    private int numEnemiesAlive; 

	public TriggerKillAllEnemy(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);	   
	}
	
	@Override
	public boolean eval() {

	    float now = gameContext.game.getTimer().getTime();
        // Recounts when more than 0.5 s has passed, or while lastCheck is still 0, as on the first
        // call. E.g. with lastCheck 2.0, a call at 2.4 uses the cached count and a call at 2.6
        // recounts.
        if ((lastCheck + CHECK_INTERVAL < now) || (lastCheck == 0f)) {
            countEnemies();
            lastCheck = now;
        }

        return (numEnemiesAlive == 0);
	}

    private void countEnemies() {
        numEnemiesAlive = 0;
        
        for (Actor actor : gameContext.game.getActors()) {
            if (ActorClass.isInstance(actor, enemyClasses)) {
                if (actor.getEnergy().get() > 0)
                    numEnemiesAlive += 1;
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
		return "Kill all enemy";
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

    @Override
    public boolean isObjective() {
        return true;
    }

}
