/*
 * Declares an object that can give itself as an Xml element for writing.
 */
package com.galverio.engine.common;

public interface XmlWriteable {
   Xml getXmlWriterElement();

}
