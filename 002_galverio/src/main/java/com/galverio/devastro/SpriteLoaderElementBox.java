/*
 * Parser element for a box tag. It fills a Box, which starts at zero, from the x, y, width and
 * height attributes and rejects any other attribute with IllegalAttrib. SpriteLoader scales the
 * values afterwards.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class SpriteLoaderElementBox extends ElementAdapter {

	public Box box;
	
	public SpriteLoaderElementBox(String elemName) {
		super(elemName);
		this.box = new Box(0, 0, 0, 0);
	}

	@Override
	public void addAttrib(String attrib, String value)
			throws IllegalAttrib {
		// Float.valueOf throws NumberFormatException when the value is not a number.
		if (attrib.equals("width"))
			box.width = Float.valueOf(value);
		else if (attrib.equals("height"))
			box.height = Float.valueOf(value);
		else if (attrib.equals("x"))
			box.position.x = Float.valueOf(value);
		else if (attrib.equals("y"))
			box.position.y = Float.valueOf(value);
		else
			throw new IllegalAttrib(attrib, value);
	}

}
