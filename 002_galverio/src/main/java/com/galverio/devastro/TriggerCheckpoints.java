/*
 * Tracks progress through checkpoint marks and reports the goal as met when they are used up.
 * link() resolves the configured mark id and picks LINKED mode if a CheckpointMark was found,
 * RANDOM otherwise, so it must run before eval() or think(). In LINKED mode think() removes a
 * passed mark from the game and makes its getNext() the current one, and eval() turns true once
 * the chain is exhausted. In RANDOM mode eval() is true once no CheckpointMark actor is left in
 * the game.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Goal: collect all checkpoint marks.
 * 
 * Linked mode: one link to the first mark; following marks are chained with getNext().
 * Random mode: use all checkpoint marks in the game.
 */
public class TriggerCheckpoints extends TriggerBase {

    private int linkCheckpointMarkId;
    /**
     * Current mark of the chain; null once every chained mark has been passed.
     */
    private CheckpointMark linkCheckpointMark; 

	private TriggerCheckpointsType type;

	
	public TriggerCheckpoints(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext);
	    
	    this.linkCheckpointMarkId = properties.get("linkCheckpointMark").toInt();
	}
	
	/**
	 * Counts every CheckpointMark actor still in the game, passed or not.
	 */
	private int getCheckpointMarkCount() {
	    int numCheckpointMarks = 0;
	    for (Actor actor : gameContext.game.getActors()) {
	        if (actor instanceof CheckpointMark)
	            numCheckpointMarks++;
	    }	    
	    return numCheckpointMarks;	    
	}

	private void showCheckpointMarks() {
	    linkCheckpointMark.show();               
        
        CheckpointMark mark = linkCheckpointMark.getNext(); 
	    while (mark != null) {
	        mark.show();
	        mark = mark.getNext();
	    }
	}
	
	@Override
	public boolean eval() {	    
	    switch (type) {
	    case LINKED:
	        return (linkCheckpointMark == null);	        
	    case RANDOM:
	        return (getCheckpointMarkCount() == 0);	    
	    }
		return false;
	}

	@Override
	public float think() {		
		if (type.equals(TriggerCheckpointsType.LINKED)) {
		    
		    if (linkCheckpointMark != null) {
		        
		        // Advances at most one mark per call; e.g. with chain A, B, C and A passed, A is
		        // removed and B is shown.
		        if (linkCheckpointMark.passed()) {
		            gameContext.game.removeActor(linkCheckpointMark);
		            linkCheckpointMark = linkCheckpointMark.getNext();
		        }
		        
		        if (linkCheckpointMark != null)
		            linkCheckpointMark.show();		        
		    }
		    
		    return 0f;
		}
		else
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
		return "Collect all the dots";
	}

	/**
	 * Resolves the first linked checkpoint mark; without one the trigger falls back to random mode.
	 *  
	 * @param objects	Objects by id. 
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
        Object linkObject = objects.get(linkCheckpointMarkId);
        if (linkObject != null && linkObject instanceof CheckpointMark) 
            linkCheckpointMark = (CheckpointMark)linkObject;
        
        if (linkCheckpointMark == null) {    	
            type = TriggerCheckpointsType.RANDOM;            
        }
        else {
            type = TriggerCheckpointsType.LINKED;        
            showCheckpointMarks();
        }
	}

    @Override
    public boolean isObjective() {
        return true;
    }

}
