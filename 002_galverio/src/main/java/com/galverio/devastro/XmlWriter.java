package com.galverio.devastro;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

/**
 * Class used for saving an hierarchy in memory to XML on disk. 
 */
public class XmlWriter {

	/**
	 * Writes the contents of the element hierarchy to an XML file on disk.
	 * @param element The source element in the hierarchy.
	 * @param filename The filename of the file to be written.
	 * @return Whether we successfully wrote out the element hierarchy to disk.
	 */
	public static boolean write(XmlWriterElement element, String filename) {
		OutputStreamWriter output;
		FileOutputStream stream;
		try {
			stream = new FileOutputStream(filename);
		} catch (FileNotFoundException e) {
			Logger.getRootLogger().debug("Error opening file for XML output - " + filename, e);
			return false;
		}
		// The writer uses the platform default charset, not a fixed encoding.
		output = new OutputStreamWriter(stream);
		try {
			// The whole document is rendered in memory as one string before any of it is written.
			output.write(element.write(0));
			output.close();
		} catch (IOException e) {
			// If the write fails the stream is not closed here, and a partially written file may
			// remain.
			Logger.getRootLogger().debug("Error writing XML output to file - " + filename, e);
			return false;
		}
		return true;
	}
	
}
