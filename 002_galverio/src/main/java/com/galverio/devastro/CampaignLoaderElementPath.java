/*
 * XML loader element for a path that keeps its point children in document order and an optional
 * scale attribute, which defaults to 1.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CampaignLoaderElementPath extends ElementAdapter {
	public ArrayList<CampaignLoaderElementPathPoint> points= new ArrayList<CampaignLoaderElementPathPoint>();
	public float scale = 1.0f;
	
	public CampaignLoaderElementPath(String elemName) {
		super(elemName);
	}
	
	@Override
	public void addChild(Element child) throws IllegalChild {
		if (child instanceof CampaignLoaderElementPathPoint) {
			points.add((CampaignLoaderElementPathPoint) child);
		} else {
			// Any child that is not a path point rejects the element.
			throw new IllegalChild(child);
		}
	
	}
	
	@Override
	public void addAttrib(String attrib, String value)
			throws IllegalAttrib {
		if (attrib.equals("scale")) {
			// A non-numeric value makes Float.valueOf throw NumberFormatException, not
			// IllegalAttrib.
			scale = Float.valueOf(value);
		} else {
			throw new IllegalAttrib(attrib, value);
		}
	}
}
