/*
 * Serialises an EditorLevel to XML and writes it to the file named after the level. The level
 * attributes go on a root "level" element. Each part becomes an "element" child with its id and
 * actor class name, plus one "property" child per entry in its property map.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class EditorLevelWriter {

    /**
     * Returns false when the write fails; the failure is also logged.
     */
    public static boolean saveLevel(EditorLevel editorLevel) {
        XmlWriterElement root = new XmlWriterElement("level");
        root.addAttribute("width", editorLevel.getWidth());
        root.addAttribute("height", editorLevel.getHeight());
        root.addAttribute("longName", editorLevel.getLongName());
        root.addAttribute("haveMineDetector", editorLevel.haveMineDetector());
        root.addAttribute("numGrenades", editorLevel.getNumGrenades());
        // The short name is not written as an attribute; it only picks the output file below.
        root.addAttribute("terrainType", editorLevel.getTerrainType().toString());
        for (Integer elementId : editorLevel.getPartIds()) {
            EditorPart part = editorLevel.getPart(elementId);
            XmlWriterElement xmlElement = root.addElement("element");
            xmlElement.addAttribute("id", elementId.toString());
            // The class attribute comes from the part's hint, the same name EditorLevelLoader uses
            // to find the hint again.
            xmlElement.addAttribute("class", part.getHint().getActorClassname());
            HashMap<String, PropertyValue> properties = part.getProperties();
            for (String propertyName : properties.keySet()) {
                XmlWriterElement property = xmlElement.addElement("property");
                property.addAttribute("name", propertyName);
                // Values are written as their toString text, which the loader reads back as
                // property text.
                property.addAttribute("value", properties.get(propertyName).toString());
            }
        }
        String filename = LevelFiles.getLevelFilename(editorLevel.getName());
        // XmlWriter.write decides success; the method returns true only on that branch.
        if (XmlWriter.write(root, filename)) {
            Logger.getRootLogger().debug("Level saved to "+filename);
        } else {
            Logger.getRootLogger().error("Cannot write level to "+filename);
            return false;
        }
        return true;
    }

}
