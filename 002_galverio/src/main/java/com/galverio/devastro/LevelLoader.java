package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

/*
 * This class is used to load level XML definitions and create actors.
 * We use a two-phase initialization here because of object references.
 * 
 * First phase: spawn all objects and read all non-reference properties.
 * This will take place in this method.
 * 
 * Second phase: "link()" method will set all object references.
 */
public class LevelLoader {

    /**
     * This returns false only when the level file fails to read or parse. Actors whose class is
     * unknown are skipped with a debug log.
     */
    public static boolean loadLevel(GameContext gameContext, String levelName) {

        LevelParserElementLevel levelElement = LevelParser.parse(LevelFiles
                .getLevelFilename(levelName));
        if (levelElement == null) {
            return false;
        }

        // create level objects, store references between actor IDs and class
        // instances
        HashMap<Integer, Actor> actorIds = new HashMap<Integer, Actor>();

        // create map
        float mapWidth = levelElement.width;
        float mapHeight = levelElement.height;
        gameContext.game.getMap().setSize(mapWidth, mapHeight);
        gameContext.game.getMap().setTerrainType(levelElement.terrainType);

        // set various vars for briefing dialog
        if(levelElement.longName != null) {
        	gameContext.longLevelName = levelElement.longName;
        } else {
        	// When no long name is given, the short name is shown in brackets, for example "[a1]".
        	gameContext.longLevelName = "["+levelName+"]";
        }
       
        gameContext.sharedInventory.haveMineDetector = levelElement.haveMineDetector;
        gameContext.sharedInventory.numGrenades = levelElement.numGrenades;
        
        Logger.getRootLogger().debug("haveMineDetector=" + levelElement.haveMineDetector + " numGrenades=" + levelElement.numGrenades);

        // Load elements - first pass
        for (LevelParserElement element : levelElement.elements) {

            // map of all element object's properties
            
            HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();

            // create a property map (this will give access to any property of
            // any element)
            for (LevelParserElementProperty property : element.properties) {
                // Every value is wrapped with false as its second argument.
                PropertyValue propVal = new PropertyValue(property.propertyValue, false);
                // If a property name repeats, the later value replaces the earlier one.
                properties.put(property.propertyName, propVal);
            }
            
            // actually create the actor
            Actor actor = ActorClass.createActor(element.className, gameContext,
                    properties);

            if (actor != null) {
                // store newly created actor instance in map
                actorIds.put(element.id, actor);
            } else {
                Logger.getRootLogger().debug("Skipping " + element.className + " id=" + element.id);
            }
        }
        
        //--------------------------------------------------------------------------
        // spawn level borders
        // size of border objects here is hard-coded
        
        new LevelBorder(gameContext, -10, -10, mapWidth + 20, 20);
        new LevelBorder(gameContext, -10, mapHeight - 10, mapWidth + 20, 20);
        // The side borders start at y=10 to avoid overlapping the top strip.
        new LevelBorder(gameContext, -10, 10, 20, mapHeight - 10);
        new LevelBorder(gameContext, mapWidth - 10, 10, 20, mapHeight - 10);
        
        // Load elements - second pass
        for(int elementId : actorIds.keySet()) {
            Actor actor = actorIds.get(elementId);
            actor.link(actorIds);
        }
        
        return true;
    }
}
