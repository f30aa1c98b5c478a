package com.galverio.devastro;

public enum TriggerCheckpointsType {

    /**
     * Progress follows the getNext() chain of marks.
     */
    LINKED, // linked to the first checkpoint mark
    /**
     * Done when no checkpoint mark is left among the actors.
     */
    RANDOM  // all checkpoint marks in the game
    
}
