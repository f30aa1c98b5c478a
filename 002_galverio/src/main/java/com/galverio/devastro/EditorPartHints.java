/*
 * Loads all hints once at construction and answers lookups by actor class, returning a built-in
 * default hint with a warning when nothing matches. Searches are linear and return the first match
 * in file order.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class EditorPartHints {
	private ArrayList<EditorPartHint> hints;
	private EditorPartHint defaultHint;

	public EditorPartHints(LinkCheck linkCheck) {
		this.hints = EditorPartHintLoader.loadEditorPartHints(linkCheck, "res/editor/hints.xml");

		// The fallback gives editable x and y of 0 and a non-editable layer of 2, the keys
		// EditorPart reads.
		this.defaultHint = new EditorPartHint("default", "editor-icon", 0, null);
		defaultHint.addProperty("x", new PropertyValue("0", true));
		defaultHint.addProperty("y", new PropertyValue("0", true));
		defaultHint.addProperty("layer", new PropertyValue("2", false));
	}

	public ArrayList<EditorPartHint> getAllHints() {
		return this.hints;
	}
	
	/**
	 * A null variant, or a matching hint without a "variant" property, returns the first class
	 * match. Otherwise non-matching variants are skipped; for example, asking for "b" passes over
	 * the same class's "a" hint.
	 */
	public EditorPartHint getHintVariant(String actorClassname, String variant) {
		for(EditorPartHint hint : hints) {
			if (hint.getActorClassname().equals(actorClassname)) {
				if(variant == null) {
					return hint;
				}
				PropertyValue hintVariant = hint.getProperty("variant");
				if(hintVariant == null) {
					return hint;
				}else {
					if(hintVariant.toString().equals(variant)) {
						return hint;
					}
				}
			}
		}
		
		Logger.getRootLogger().warn("Editor hint not found for actor class " + actorClassname + ", variant " + variant);
		return defaultHint;
	}
	
	public EditorPartHint getHint(String actorClassname) {
		for(EditorPartHint hint : hints) {
			if (hint.getActorClassname().equals(actorClassname)) {
				return hint;
			}
		}
		
		Logger.getRootLogger().warn("Editor hint not found for actor class " + actorClassname);		
		return defaultHint;
	}
	

}
