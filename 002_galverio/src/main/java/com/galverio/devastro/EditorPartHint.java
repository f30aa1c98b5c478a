/*
 * Template for one kind of editor part: actor class name, sprite name and frame used to draw it,
 * an optional variant name, and default property values keyed by name. The loader and
 * EditorPartHints fill it, and EditorPartSelector builds new EditorPart property maps from its
 * values.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class EditorPartHint {
	private HashMap<String, PropertyValue> properties;
	private String actorClassname;
	private String spriteName;
	private int spriteFrame;
	private String variantName;
	
	
	public EditorPartHint(String actorClassname, String spriteName, int spriteFrame, String variantName) {
		properties = new HashMap<String, PropertyValue>();
		this.actorClassname = actorClassname;
		this.spriteName = spriteName;
		this.spriteFrame = spriteFrame;
		this.variantName = variantName;
	}
	
	public String getVariantName() {
		return variantName;
	}
	
	/**
	 * Returns the live map, so changes made through it alter the hint itself.
	 */
	public HashMap<String, PropertyValue> getProperties() {
		return properties;
	}
	
	public void addProperty(String key, PropertyValue value) {
		properties.put(key, value);
	}
	
	public PropertyValue getProperty(String key){
		return properties.get(key);
	}
	
	public int getSpriteFrame() {
		return spriteFrame;
	}
	
	public String getSpriteName() {
		return spriteName;
	}
	
	public String getActorClassname() {
		return actorClassname;
	}
	
	public void setActorClassname(String actorClassname) {
		this.actorClassname = actorClassname;
	}
	
	public void setSpriteName(String spriteName) {
		this.spriteName = spriteName;
	}
}
