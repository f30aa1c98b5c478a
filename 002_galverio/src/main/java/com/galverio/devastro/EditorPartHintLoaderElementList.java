/*
 * Root parser node for the hints tag. It collects each hint child in document order, which the
 * loader walks after parsing, and throws IllegalChild for any other child.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class EditorPartHintLoaderElementList extends ElementAdapter {
	public ArrayList<EditorPartHintLoaderElementHint> hints = new ArrayList<EditorPartHintLoaderElementHint>();
	
	public EditorPartHintLoaderElementList(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild {
		if(child instanceof EditorPartHintLoaderElementHint) {
			hints.add((EditorPartHintLoaderElementHint)child);
		}else {
			throw new IllegalChild(child);
		}
	}
	
		 
}
