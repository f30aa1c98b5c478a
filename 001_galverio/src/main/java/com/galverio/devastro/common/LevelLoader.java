/*
 * Builds a level from its XML file. It parses the file through LevelParser, then sets the map
 * size, terrain, name and shared inventory. It creates one actor per element, adds four border
 * walls and finally lets every created actor link to others by id. Returns false only when parsing
 * fails.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class LevelLoader {
    public static boolean loadLevel(GameContext gameContext, String levelName) {
        LevelParserElementLevel levelElement = LevelParser.parse(getLevelFilename(levelName));

        if (levelElement == null) {
            return false;
        }

        HashMap<Integer, Actor> elementMap = new HashMap<Integer, Actor>();

        float mapWidth = levelElement.width;
        float mapHeight = levelElement.height;

        gameContext.game.getMap().setSize(mapWidth, mapHeight);
        gameContext.game.getMap().setTerrainType(levelElement.terrainType);

        if (levelElement.longName != null) {
            gameContext.longLevelName.set(levelElement.longName);
        }
        else {
            gameContext.longLevelName.set("[" + levelName + "]", true);
        }

        gameContext.sharedInventory.haveMineDetector = levelElement.haveMineDetector;
        gameContext.sharedInventory.numGrenades = levelElement.numGrenades;

        for (LevelParserElement element : levelElement.elements) {
            HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();

            for (LevelParserElementProperty property : element.properties) {
                properties.put(property.propertyName, new PropertyValue(property.propertyValue, false));
            }

            Actor actor = ActorClass.createActor(element.className, gameContext, properties);

            if (actor != null) {
                // An element whose id repeats an earlier one replaces it in the table, and skipped
                // elements cannot be linked to.
                elementMap.put(element.id, actor);
            }
            else {
                Log.debug("Skipping " + element.className + " id=" + element.id);
            }
        }

        // The borders are 20 units thick and centred on the map edges; for a 100 by 80 map, the
        // top one spans y from -10 to 10 and the left one y from 10 to 80.
        new LevelBorder(gameContext, -10f, -10f, mapWidth + 20f, 20f);
        new LevelBorder(gameContext, -10f, mapHeight - 10f, mapWidth + 20f, 20f);
        new LevelBorder(gameContext, -10f, 10f, 20f, mapHeight - 10f);
        new LevelBorder(gameContext, mapWidth - 10f, 10f, 20f, mapHeight - 10f);

        // Linking runs only after all actors exist, so an element can refer to one defined later
        // in the file; borders are not in the table and are never linked.
        for (int elementId : elementMap.keySet()) {
            elementMap.get(elementId).link(elementMap);
        }

        return true;
    }

    public static String getLevelFilename(String levelName) {
        return "res/levels/" + levelName + ".xml";
    }
}
