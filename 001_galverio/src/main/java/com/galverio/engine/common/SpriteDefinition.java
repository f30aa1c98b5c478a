/*
 * Sprite data read from a "sprite" XML element: optional scalex/scaley attributes, which default
 * to 1, and inline frame elements. A frame's size is its slice size times the definition's scale.
 */
package com.galverio.engine.common;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "sprite", strict = false)
public final class SpriteDefinition {
	@Attribute(required = false, name = "scalex")
	public float scaleHorizontal = 1f;
	@Attribute(required = false, name = "scaley")
	public float scaleVertical = 1f;
	@ElementList(inline = true)
	public ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();

	public float width(int frame) {
		return frames.get(frame).slice.width * scaleHorizontal;
	}

	public float height(int frame) {
		return frames.get(frame).slice.height * scaleVertical;
	}
}
