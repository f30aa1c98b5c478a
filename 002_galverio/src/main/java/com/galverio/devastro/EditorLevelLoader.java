/*
 * Turns a parsed level file into an EditorLevel. It copies the level attributes, then rebuilds
 * each element's property map. Values from the file are combined with the defaults from the part
 * hint chosen by class name and, when there is one, the element's "variant" property. Each element
 * becomes an EditorPart under its file id.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class EditorLevelLoader {


    public static EditorLevel loadLevel(EditorPartHints partHints, String levelName) {
        LevelParserElementLevel levelElement = LevelParser.parse(LevelFiles.getLevelFilename(levelName));
        // A file that cannot be parsed gives null, and no EditorLevel is created.
        if (levelElement == null) {
            return null;
        }
        EditorLevel editorLevel = new EditorLevel();
        editorLevel.setName(levelName);
        editorLevel.setTerrainType(levelElement.terrainType);
        editorLevel.setMineDetector(levelElement.haveMineDetector);
        editorLevel.setNumGrenades(levelElement.numGrenades);
        if (levelElement.longName != null) {
            editorLevel.setLongName(levelElement.longName);
        } else {
            // Without a long name the level shows its short name in brackets, e.g. "[swamp]".
            editorLevel.setLongName("["+levelName+"]");
        }
        editorLevel.setWidth(levelElement.width);
        editorLevel.setHeight(levelElement.height);
        for (LevelParserElement element : levelElement.elements) {
            HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();
            for (LevelParserElementProperty property : element.properties) {
                // Every property read from the file starts as a PropertyValue built from its text
                // with the flag true; the hint may override that below.
                PropertyValue propertyValue = new PropertyValue(property.propertyValue, true);
                properties.put(property.propertyName, propertyValue);
            }
            // The variant property, if present, picks a specific hint variant for the class
            // instead of the class's default hint.
            PropertyValue variant = properties.get("variant");
            EditorPartHint editorPartHint;
            if (variant != null) {
                editorPartHint = partHints.getHintVariant(element.className, variant.toString());
            } else {
                editorPartHint = partHints.getHint(element.className);
            }
            HashMap<String, PropertyValue> defaultProperties = editorPartHint.getProperties();
            for (String key : defaultProperties.keySet()) {
                PropertyValue defaultPropertyValue = defaultProperties.get(key);
                // Merge rule: a key missing from the file gets a copy of the hint's default, while
                // a key present in the file keeps its value but takes the hint's editable flag and
                // validator.
                if (!properties.containsKey(key)) {
                    PropertyValue propertyValue = new PropertyValue(defaultPropertyValue);
                    properties.put(key, propertyValue);
                } else {
                    PropertyValue propertyValue = properties.get(key);
                    propertyValue.setEditable(defaultPropertyValue.editable());
                    propertyValue.setValidator(defaultPropertyValue.getValidator());
                }
            }
            EditorPart editorPart = new EditorPart(editorPartHint, element.id, properties);
            // Imported under the id from the file, which also raises EditorLevel's next free id
            // past it.
            editorLevel.importPart(element.id, editorPart);
        }

        return editorLevel;
    }

}
