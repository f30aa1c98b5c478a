/*
 * Parser element for one item tag, holding its name and value attributes in public fields that the
 * preferences loader reads.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class PreferencesStorageXmlElementItem extends ElementAdapter {

    public String itemKey;
    public String itemValue;

    public PreferencesStorageXmlElementItem(String elemName){
    	super(elemName);
    }

    public void addAttrib(String attrib, String value)
    throws IllegalAttrib {
        // Any other attribute throws IllegalAttrib; an attribute not given leaves its field null.
        if(attrib.equals("name"))
            itemKey = value;
        else if (attrib.equals("value"))
            itemValue = value;
        else
            throw new IllegalAttrib(attrib, value);
    }

}
