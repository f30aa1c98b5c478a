/*
 * Writes cutscenes to XML: a single cutscene under the given name, or a collection gathered under
 * one "cutscenes" root element and written to one file.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

import java.util.Collection;

public class CutsceneWriter {

    public static void saveCutscene(Cutscene cutscene, String name) {
        cutscene.getXmlWriterElement().write(name);
    }

    public static void saveCutscenes(Collection<Cutscene> cutscenes, String filename) {
        Xml root = new Xml("cutscenes");

        for (Cutscene cutscene : cutscenes) {
            root.addElement(cutscene.getXmlWriterElement());
        }

        root.write(filename);
    }
}
