/*
 * Resolves a link id during the second load phase. It returns the actor only if it exists and its
 * class is expectedClass or a subtype; otherwise it logs at debug level and returns null.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class Link {
    public static Actor assign(HashMap<Integer, Actor> worldObjects, int id, Class<?> expectedClass) {
        Actor a = worldObjects.get(id);
        if (a == null) {
            Logger.getRootLogger().debug("Actor id=" + id + " not found (expecting class " + expectedClass.getName() + ")");
            return null;
        }
        
        if (expectedClass.isAssignableFrom(a.getClass()) == false) {
            Logger.getRootLogger().debug("Actor id=" + id + " has invalid type (expecting class " + expectedClass.getName() + ")");
            return null;
        }
        return a;
    }
}
