package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Represents any actor that can be linked to other actors.
 */
public interface Linkable {
    /**
     * Looks up the linked actors by their ids.
     * @param objects table of all level objects by id.
     */
    void link(HashMap<Integer, Actor> objects);
}
