/*
 * Parser element for a frame tag. It fills a SpriteFrame with the texture corners and hotspot read
 * from its attributes and rejects unknown attributes with IllegalAttrib. SpriteLoader later
 * derives the frame size from the corners and normalises them.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class SpriteLoaderElementFrame extends ElementAdapter {

	public SpriteFrame spriteFrame;
	
	public SpriteLoaderElementFrame(String elemName) {
		super(elemName);
		this.spriteFrame = new SpriteFrame();
		// These defaults apply when a corner attribute is missing. SpriteLoader still divides by
		// the texture size, so an x2 left at 1 becomes 1/textureWidth.
		this.spriteFrame.textureUpperLeft = new Point(0, 0);
		this.spriteFrame.textureLowerRight = new Point(1, 1);
		this.spriteFrame.relativePosition = new Point(0, 0);
	}

	@Override
	public void addAttrib(String attrib, String value)
			throws IllegalAttrib {
		// x1/y1 set the upper-left corner, x2/y2 the lower-right corner, and hotspotx/hotspoty set
		// relativePosition.
		if (attrib.equals("x1"))
			spriteFrame.textureUpperLeft.x = Float.valueOf(value);
		else if (attrib.equals("y1"))
			spriteFrame.textureUpperLeft.y = Float.valueOf(value);
		else if (attrib.equals("x2"))
			spriteFrame.textureLowerRight.x = Float.valueOf(value);
		else if (attrib.equals("y2"))
			spriteFrame.textureLowerRight.y = Float.valueOf(value);
		else if (attrib.equals("hotspotx"))
			spriteFrame.relativePosition.x = Float.valueOf(value);
		else if (attrib.equals("hotspoty"))
			spriteFrame.relativePosition.y = Float.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}

}
