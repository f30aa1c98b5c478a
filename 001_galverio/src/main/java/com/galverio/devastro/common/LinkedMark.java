/*
 * Extends Mark with a following LinkedMark, read as the linkNext id at construction and resolved
 * in link, forming a chain walked through getNext.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Represents the mark that is linked to the next mark.
 */
public class LinkedMark extends Mark {
    protected int nextMarkId;
    protected LinkedMark nextMark = null;

    public LinkedMark(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);
        load(properties);
    }

    protected void load(HashMap<String, PropertyValue> properties) {
        nextMarkId = properties.get("linkNext").toInt();
    }

    public LinkedMark getNext() {
        return nextMark;
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        super.link(objects);

        // An id missing from the table gives null, ending the chain; an id of another actor type
        // makes the cast throw ClassCastException.
        nextMark = (LinkedMark)objects.get(nextMarkId);
    }
}
