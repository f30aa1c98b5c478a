/*
 * Builds a camera item from the timestamp, x and y attributes. x and y go into the item's target
 * point, so an omitted coordinate stays 0, and unknown attributes throw IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CutsceneLoaderElementCamera extends ElementAdapter {

	public CutsceneItemCamera camera;
	
	public CutsceneLoaderElementCamera(String elemName) {
		super(elemName);
		camera = new CutsceneItemCamera();
	}

	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib {
		if (attrib.equals("timestamp")) {
			camera.timestamp = Float.valueOf(value);
		} else if (attrib.equals("x")) {
			camera.target.x = Float.valueOf(value);
		} else if (attrib.equals("y")) {
			camera.target.y = Float.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}
}
