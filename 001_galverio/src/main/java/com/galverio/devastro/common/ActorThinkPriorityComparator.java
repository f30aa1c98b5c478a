/*
 * Sorts Actors so each Raft precedes each non-Raft; pairs of the same kind compare equal, so a
 * stable sort keeps their relative order.
 */
package com.galverio.devastro.common;

import java.util.Comparator;

/**
 * Orders Actors for thinking so that Rafts come first.
 */
public class ActorThinkPriorityComparator implements Comparator<Actor> {
    /**
     * One shared instance suffices, since the comparator holds no state.
     */
    public static ActorThinkPriorityComparator instance = new ActorThinkPriorityComparator();

    @Override
    public int compare(Actor o1, Actor o2) {
        if (o1 instanceof Raft && !(o2 instanceof Raft)) {
            return -1;
        }
        if (o2 instanceof Raft && !(o1 instanceof Raft)) {
            return 1;
        }
        return 0;
    }
}
