/*
 * Parser node for a variant tag. Its only accepted attribute is name, which the loader looks up in
 * VariantLoader.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class EditorPartHintLoaderElementVariant extends ElementAdapter {
	public String variantName;
	
	public EditorPartHintLoaderElementVariant(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("name")) {
			this.variantName = value;
		}else {
			throw new IllegalAttrib(attrib, value);
		}
	}
	

		 
}
