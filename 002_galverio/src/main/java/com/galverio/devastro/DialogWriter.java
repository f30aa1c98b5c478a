/*
 * Gathers every dialog in the map under one "dialogs" XML root, in HashMap iteration order, then
 * writes that tree to the named file.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class DialogWriter
{
	public static void saveDialogs(HashMap<String, Dialog> dialogs, String filename)
	{
		XmlWriterElement e = new XmlWriterElement("dialogs");
		
		for (String key : dialogs.keySet())
		{
			e.addElement(dialogs.get(key).getXmlWriterElement());
		}
	
		XmlWriter.write(e, filename);
	}
}
