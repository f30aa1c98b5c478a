package com.galverio.devastro;

/**
 * This interface is used to check whether an ID is a valid link target.
 */
public interface LinkCheck {
    /**
     * This returns true if the id may be used as a link target.
     */
    public boolean isValidLinkId(int id);
}
