/*
 * Contract for objects that supply an element for XML output.
 */
package com.galverio.devastro;

public interface XmlWriteable 
{
	public XmlWriterElement getXmlWriterElement();
}
