package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class ActorClass {
	
    private static String actorPackage = "com.galverio.devastro";

    /**
     * Checks if an actor object is an instance of any class from the list.
     * @param actor the actor object to check
     * @param actorClasses the classes to compare object with
     * @return true if actor object is an instance of any class from the list
     */
    public static final boolean isInstance(Actor actor, Class [] actorClasses) {
	    // Returns false for an empty class list.
	    for (int i = 0; i < actorClasses.length; i++) {
		    if (actorClasses[i].isInstance(actor)) {
			    return true;
		 	}
	    }
	    return false;
    }	

    /**
     * Gets the actor class using its name.
     * @param className the class name
     * @return the class of the actor, null if actor class name was invalid or class is not an actor.
     */
    public static Class<?> getClassForName(String className) {
        Class<?> classType;
        try {
            // Names are resolved only inside this package, so "AirStrike" becomes
            // com.galverio.devastro.AirStrike.
            classType = Class.forName(actorPackage + "." + className);
        } catch (ClassNotFoundException e) {
            Logger.getRootLogger().error("Cannot find Actor class " + className, e);
            return null;
        }
        // Rejects classes that exist but do not implement Actor, so the cast in createActor cannot
        // fail for that reason.
        if (!Actor.class.isAssignableFrom(classType)) {
            Logger.getRootLogger().error("Class " + className + " is not an Actor");
            return null;
        }
        return classType;
    }
    
    /**
     * Create an actor from the class name.
     * @param className name of actor class
     * @param gameContext the context to instantiate the actor in
     * @param properties actor initialization parameters
     * @return the new actor instance, null if actor could not be created.
     */
    public static Actor createActor(String className, GameContext gameContext, HashMap<String, PropertyValue> properties) {
        Class<?> classType = getClassForName(className);
        if (classType == null) {
            return null;
        }
        Actor actor = null;
        try {
            Class<?>[] constructorParameterTypes;
            Object[] constructorParameters;
            // Null properties select the one-argument constructor; otherwise the class must
            // declare a (GameContext, HashMap) constructor.
            if (properties != null) {
                constructorParameterTypes = new Class[] {GameContext.class, HashMap.class};
                constructorParameters = new Object[] {gameContext, properties};
            }
            else {
                constructorParameterTypes = new Class[] {GameContext.class};
                constructorParameters = new Object[] {gameContext};
            }
            // Any reflection failure, including a constructor that throws, is logged and leaves
            // the result null.
            actor = (Actor) classType.getConstructor(constructorParameterTypes).newInstance(constructorParameters);
        }
        catch (Exception e) {
            Logger.getRootLogger().error("Cannot instantiate Actor class " + className, e);
        }
        return actor;
    }
        
}
