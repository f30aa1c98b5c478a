/*
 * Saves cutscenes as XML. A single cutscene's own element becomes the file root, while several are
 * wrapped under one "cutscenes" root element in collection order.
 */
package com.galverio.devastro;

import java.util.Collection;

public class CutsceneWriter {

	public static void saveCutscene(Cutscene cutscene, String filename) {
		XmlWriterElement root = cutscene.getXmlWriterElement();
		XmlWriter.write(root, filename);
	}
	
	public static void saveCutscenes(Collection<Cutscene> cutscenes, String filename) {
		XmlWriterElement root = new XmlWriterElement("cutscenes");
		for (Cutscene cutscene : cutscenes) {
			root.addElement(cutscene.getXmlWriterElement());
		}
		XmlWriter.write(root, filename);
	}
}
