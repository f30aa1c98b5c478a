package com.galverio.devastro.common;

/**
 * Determines whether the specified link ID is valid for the actor.
 */
public interface LinkCheck {
    /**
     * Indicates whether the given id is valid for linking this actor.
     * @param id id of the linked object.
     * @return true if the id is valid.
     */
    public boolean isValidLinkId(int id);
}
