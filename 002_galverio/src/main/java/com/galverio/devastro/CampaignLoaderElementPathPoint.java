/*
 * XML loader element for a single path point that reads float x and y attributes; an absent
 * attribute stays at 0.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CampaignLoaderElementPathPoint extends ElementAdapter {
	public float x, y;
	
	public CampaignLoaderElementPathPoint(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addAttrib(String attrib, String value)
			throws IllegalAttrib {
		if (attrib.equals("x")) {
			x = Float.valueOf(value);
		} else if (attrib.equals("y")) {
			y = Float.valueOf(value);
		} else {
			// Any attribute other than x or y is rejected.
			throw new IllegalAttrib(attrib, value);
		}
	}
}
