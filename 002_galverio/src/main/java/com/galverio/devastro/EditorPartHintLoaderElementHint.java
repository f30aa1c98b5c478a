/*
 * Parser node for a hint tag. Its attributes set the actor class, editor class, sprite name and
 * frame, and its variant and property children are sorted into two lists in document order. Sprite
 * and frame default to "editor-icon" and 0 when absent. Unknown attributes or child types throw
 * IllegalAttrib or IllegalChild.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class EditorPartHintLoaderElementHint extends ElementAdapter {
	public String className;
	public String editorClassName;
	public String spriteName = "editor-icon";
	public int spriteFrame = 0;
	public ArrayList<EditorPartHintLoaderElementVariant> variants = new ArrayList<EditorPartHintLoaderElementVariant>();
	public ArrayList<EditorPartHintLoaderElementProperty> properties = new ArrayList<EditorPartHintLoaderElementProperty>();
	
	public EditorPartHintLoaderElementHint(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild {
		if(child instanceof EditorPartHintLoaderElementVariant) {
			variants.add((EditorPartHintLoaderElementVariant)child);
		}else if(child instanceof EditorPartHintLoaderElementProperty) {
			properties.add((EditorPartHintLoaderElementProperty)child);
		}else {
			throw new IllegalChild(child);
		}
	}
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if(attrib.equals("class")){
			this.className = value;
		}else if(attrib.equals("editorclass")) {
			this.editorClassName = value;
		}else if(attrib.equals("sprite")) {
			this.spriteName = value;
		}else if(attrib.equals("frame")) {
			// Non-numeric text throws NumberFormatException here rather than IllegalAttrib.
			this.spriteFrame = Integer.valueOf(value);
		}else {
			throw new IllegalAttrib(attrib, value);
		}
	}
	

		 
}
