/*
 * Root parser element for a sprite definition. It records the name, shader and scale attributes
 * and collects frame and box children in document order for SpriteLoader to convert. An unknown
 * attribute raises IllegalAttrib and an unknown child raises IllegalChild.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class SpriteLoaderElementSprite extends ElementAdapter {

	public String spriteName;
	public String shaderName;
	/**
	 * Both scales default to 1, so when scalex or scaley is missing, the box values stay as
	 * written.
	 */
	public float scaleHorizontal = 1.0f;
	public float scaleVertical = 1.0f;
	public float width = 0.0f;
	public float height = 0.0f;
	public ArrayList<SpriteLoaderElementFrame> frames;
	public ArrayList<SpriteLoaderElementBox> boxes;
	
	public SpriteLoaderElementSprite(String elemName) {
		super(elemName);
		this.frames = new ArrayList<SpriteLoaderElementFrame>();
		this.boxes = new ArrayList<SpriteLoaderElementBox>();
	}

	@Override
	public void addAttrib(String attrib, String value)
			throws IllegalAttrib {
		if (attrib.equals("name"))
			spriteName = value;
		else if (attrib.equals("shader"))
			shaderName = value;
		else if (attrib.equals("scalex"))
			scaleHorizontal = Float.valueOf(value);
		else if (attrib.equals("scaley"))
			scaleVertical = Float.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild {
		// Frames are kept in document order and passed to Sprite.addFrame in that order.
		if (child instanceof SpriteLoaderElementFrame)
			frames.add((SpriteLoaderElementFrame)child);
		else if (child instanceof SpriteLoaderElementBox)
			boxes.add((SpriteLoaderElementBox)child);
		else
			throw new IllegalChild(child);
	}

}
