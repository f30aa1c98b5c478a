package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * A factory for Actor subclasses based on their name.
 */
public class ActorClass {
    /**
     * Simple utility function to save the caller some text lines.
     *
     * @param actor The Actor to check.
     * @param checkedClasses The list of Classes of which one Actor can be an instance of.
     * @return Return TRUE if Actor is an instance of any of the listed Classes.
     */
    public static final boolean isInstance(Actor actor, Class<?> checkedClasses[]) {
        for (int i = 0; i < checkedClasses.length; i++) {
            if (checkedClasses[i].isInstance(actor)) {
                return true;
            }
        }
        return false;
    }

    private static String actorPackage = "com.galverio.devastro.common";

    /**
     * Names are resolved only inside the common package, so callers pass a simple class name;
     * returns null when the class is missing or does not implement Actor.
     */
    public static Class<?> getClassForName(String className) {
        Class<?> classType;
        try {
            classType = Class.forName(actorPackage + "." + className);
        } catch (ClassNotFoundException e) {
            Log.error("Cannot find Actor class " + className, e);
            return null;
        }
        if (!Actor.class.isAssignableFrom(classType)) {
            Log.error("Class " + className + " is not an Actor");
            return null;
        }
        return classType;
    }

    /**
     * Returns null if the class cannot be resolved or constructed; the class must expose a public
     * constructor matching the chosen signature.
     */
    public static Actor createActor(String className, GameContext gameContext, HashMap<String, PropertyValue> properties) {
        Actor actor = null;

        Class<?> classType = getClassForName(className);
        if (classType == null) {
            return null;
        }

        try {
            Class<?>[] parameterTypes;
            Object[] constructorArgs;

            // Use the right constructor, based on the presence of the properties map.
            if (properties != null) {
                // The declared type is HashMap, not Map, so a constructor taking Map would not be
                // found.
                parameterTypes = new Class[] {
                        GameContext.class,
                        HashMap.class
                };
                constructorArgs = new Object[] {
                        gameContext,
                        properties
                };
            } else {
                parameterTypes = new Class[] {
                        GameContext.class
                };
                constructorArgs = new Object[] {
                    gameContext
                };
            }

            // Create the actor.
            actor = (Actor)classType.getConstructor(parameterTypes).newInstance(constructorArgs);
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown inside the constructor, is
            // logged and yields null rather than propagating.
            Log.error("Cannot instantiate Actor class " + className, e);
        }

        return actor;
    }
}
