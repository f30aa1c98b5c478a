package com.galverio.devastro;

import java.util.Comparator;

public class ActorThinkPriorityComparator implements Comparator<Actor>
{
    public static ActorThinkPriorityComparator instance = new ActorThinkPriorityComparator();

    /**
     * Rafts sort ahead of every other actor; other pairs compare equal and keep their relative
     * order in a stable sort. Two rafts compare equal.
     */
    public int compare(Actor o1, Actor o2)
    {
        if (o1 instanceof Raft)
            return o2 instanceof Raft ? 0 : -1;

        if (o2 instanceof Raft)
            return 1;

        return 0;
    }
}
