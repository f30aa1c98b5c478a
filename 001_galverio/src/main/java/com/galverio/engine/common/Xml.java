/*
 * Builds an XML element tree in memory and writes it out as tab-indented text, either to a string
 * or to a file. Attributes are kept in a map, so adding the same name again overwrites the earlier
 * value, and they are written in sorted key order. Children are written in the order they were
 * added. Attribute values are written exactly as stored.
 */
package com.galverio.engine.common;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Xml {

    public Xml(String name) {
        this.name = name;
        attributes = new HashMap<String, String>();
        elements = new ArrayList<Xml>();
    }


    /**
     * Returns the child rather than this, so further calls go on to the new element.
     */
    public Xml addElement(Xml element) {
        elements.add(element);
        return element;
    }


    public Xml addElement(String name) {
        return addElement(new Xml(name));
    }


    /**
     * Returns this so that more attributes can be chained.
     */
    public Xml addAttribute(String property, String value) {
        attributes.put(property, value);
        return this;
    }


    public Xml addAttribute(String property, boolean value) {
        // A boolean is stored as 1 or 0.
        attributes.put(property, value ? "1" : "0");
        return this;
    }


    public Xml addAttribute(String property, float value) {
        return addAttribute(property, String.valueOf(value));
    }


    public Xml addAttribute(String property, long value) {
        return addAttribute(property, String.valueOf(value));
    }


    /**
     * Each nesting level adds one tab. For example, write(1) on <a> with a child <b> gives <a>
     * after one tab, <b /> after two tabs, then </a> after one tab.
     */
    public String write(int indent) {

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < indent; i++) {
            stringBuilder.append("\t");
        }

        stringBuilder.append("<");
        stringBuilder.append(name);

        ArrayList<String> keysSorted = new ArrayList<String>(attributes.keySet());
        Collections.sort(keysSorted);

        for (String attribute : keysSorted) {
            stringBuilder.append(" ");
            stringBuilder.append(attribute);
            stringBuilder.append("=\"");
            stringBuilder.append(attributes.get(attribute));
            stringBuilder.append("\"");
        }

        // An element with no children is written self-closing, even when it has attributes.
        if (elements.isEmpty()) {
            stringBuilder.append(" />\n");

        } else {

            stringBuilder.append(">\n");

            for (Xml child : elements) {
                stringBuilder.append(child.write(indent + 1));
            }

            for (int i = 0; i < indent; i++) {
                stringBuilder.append("\t");
            }
            stringBuilder.append("</");
            stringBuilder.append(name);
            stringBuilder.append(">\n");
        }

        return stringBuilder.toString();
    }


    /**
     * Logs and returns false when the file cannot be opened or written.
     */
    public boolean write(String filename) {

        FileOutputStream output;

        try {
            output = new FileOutputStream(filename);

        } catch (FileNotFoundException e) {
            Log.debug("Error opening file for XML output - " + filename, e);
            return false;
        }

        // This constructor uses the platform's default charset.
        OutputStreamWriter outputWriter = new OutputStreamWriter(output);

        try {
            outputWriter.write(write(0));
            outputWriter.close();

        } catch (IOException e) {
            Log.debug("Error writing XML output to file - " + filename, e);
            return false;
        }

        return true;
    }

    private String name;
    private HashMap<String, String> attributes;
    private ArrayList<Xml> elements;

}
