package com.galverio.devastro;

import java.util.HashMap;

/**
 * This interface is used during level load.
 * After all actors are spawned, this method is invoked to create references between them.
 */
public interface Linkable {
    /**
     * This is called only after every actor in the level exists, so any id can be resolved.
     */
    public void link(HashMap<Integer, Actor> worldObjects); 
}
