/*
 * Parser node for a property tag, taking name, default value text, validator type and editable
 * flag from its attributes and throwing IllegalAttrib for any other attribute. Attributes that are
 * absent leave name, value and validator type null and editable false.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class EditorPartHintLoaderElementProperty extends ElementAdapter {
	public int id;
	public String propertyName;
	public String propertyValue;
	public boolean editable = false;
	public PropertyValidatorType propertyValidatorType;
	
	public EditorPartHintLoaderElementProperty(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("name")){
			this.propertyName = value;
		}else if(attrib.equals("value")){
			this.propertyValue = value;
		}else if(attrib.equals("validator")) {
			this.propertyValidatorType = PropertyValidatorType.valueOf(value);			
		}else if(attrib.equals("editable")) {
			this.editable = BooleanParser.valueOf(value);
		}else {
			throw new IllegalAttrib(attrib, value);
		}
	}
	

		 
}
