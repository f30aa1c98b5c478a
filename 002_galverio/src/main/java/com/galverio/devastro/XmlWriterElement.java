package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used for creating a hierarchy of XML elements to simplify creation of XML files.
 */
public class XmlWriterElement {
	private String name;
	/**
	 * A HashMap gives no fixed order, so attribute order in the output can vary between runs;
	 * adding an existing name replaces its value.
	 */
	private HashMap<String,String> attributes = new HashMap<String,String>();
	private ArrayList<XmlWriterElement> elements = new ArrayList<XmlWriterElement>();
	
	public XmlWriterElement(String name) {
		this.name = name;
	}

	/**
	 * Appends an element node to this node.
	 * @param element Element to append.
	 * @return Returns a reference to the element we appended.
	 */
	public XmlWriterElement addElement(XmlWriterElement element) {
		elements.add(element);
		return element;
	}
	
	/**
	 * Appends an element node with the given name to this node.
	 * @param name Name of element to append.
	 * @return Returns a reference to the element we appended.
	 */
	public XmlWriterElement addElement(String name) {
		return addElement(new XmlWriterElement(name));
	}
	
	/**
	 * Add an attribute to this element.
	 * @param attribute Name of attribute.
	 * @param value Value of attribute.
	 * @return A reference to this element, so we can chain calls to it.
	 */
	public XmlWriterElement addAttribute(String attribute, String value) {
		attributes.put(attribute, value);
		return this;
	}
	
	/**
	 * Add a boolean attribute to this element 
	 * @param attribute Name of attribute.
	 * @param value Value of boolean attribute.
	 * @return A reference to this element, so we can chain calls to it.
	 */
	public XmlWriterElement addAttribute(String attribute, boolean value) {
		attributes.put(attribute, BooleanParser.toString(value));
		return this;
	}
	
	/**
	 * Add a floating point attribute to this element.
	 * @param attribute Name of attribute
	 * @param value Value of floating point attribute.
	 * @return A reference to this element, so we can chain calls to it.
	 */
	public XmlWriterElement addAttribute(String attribute, float value) {
		// Number overloads go through the string overload, so their values are escaped the same
		// way.
		return addAttribute(attribute, String.valueOf(value));
	}
	
	/**
	 * Add a 64-bit long integer attribute to this element.
	 * @param attribute Name of attribute.
	 * @param value Value long
	 * @return A reference to this element, so we can chain calls to it.
	 */
	public XmlWriterElement addAttribute(String attribute, long value) {
		return addAttribute(attribute, String.valueOf(value));
	}
	
	/**
	 * Renders this node and its children as XML text. Used by XmlWriter.
	 * @param indent Indentation level
	 * @return A string with the contents of this node ready to be written out to disk.
	 */
	public String write(int indent) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < indent; i++)
			stringBuilder.append("\t");
		stringBuilder.append("<");
		stringBuilder.append(name);
		for (String attribute : attributes.keySet()) {
			stringBuilder.append(" ");
			stringBuilder.append(attribute);
			stringBuilder.append("=\"");
			// A null attribute value is appended as the text "null".
			stringBuilder.append(escape(attributes.get(attribute)));
			stringBuilder.append("\"");
		}
		// An element with no children is written self-closing, so its text never spans more than
		// one line.
		if (elements.isEmpty())
			// Inline element
			stringBuilder.append(" />\n");
		else {
			// Element with children
			stringBuilder.append(">\n");
			for (XmlWriterElement element : elements)
				stringBuilder.append(element.write(indent + 1));
			for (int i = 0; i < indent; i++)
				stringBuilder.append("\t");
			stringBuilder.append("</");
			stringBuilder.append(name);
			stringBuilder.append(">\n");
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Escapes characters that are not allowed verbatim inside a quoted attribute value.
	 * @param value Raw attribute value, may be null.
	 * @return The escaped value, or null if the value was null.
	 */
	private static String escape(String value) {
		if (value == null)
			return null;
		// The ampersand must be replaced first, or the ampersands added by the later replacements
		// would be escaped a second time.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
