package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * Contains methods for assigning variables to linked objects during level loading.
 */
public class Link {
    /**
     * Looks up the linked object with the given id and checks that it is of the expected class.
     * @param objects table containing all the linked objects.
     * @param id id of the linked object from the table.
     * @param validClass expected class of the linked object.
     * @return the linked actor, or null if it was not found or has an invalid type.
     */
    public static Actor assign(HashMap<Integer, Actor> objects, int id, Class<?> validClass) {
        // Returns null instead of throwing, so callers must handle a missing or mismatched link.
        Actor actor = objects.get(id);

        if (actor == null) {
            Log.debug("Actor id=" + id + " not found (expecting class " + validClass.getName() + ")");
            return null;
        }

        // Subclasses of validClass are accepted as well as the class itself.
        if (!validClass.isAssignableFrom(actor.getClass())) {
            Log.debug("Actor id=" + id + " has invalid type (expecting class " + validClass.getName() + ")");
            return null;
        }

        return actor;
    }
}
