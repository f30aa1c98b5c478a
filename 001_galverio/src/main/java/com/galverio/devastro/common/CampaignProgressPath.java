/*
 * Holds a campaign's map path, one point per map level plus an icon scale, and writes them as a
 * path element with x/y point children.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Xml;
import com.galverio.engine.common.XmlWriteable;

import java.util.ArrayList;

public class CampaignProgressPath implements XmlWriteable {
	/**
	 * Multiplier for the level icon size; edit mode changes it in 0.05 steps.
	 */
	public float scale;
	public ArrayList<Point> points = new ArrayList<Point>();
	
	@Override
	public Xml getXmlWriterElement() {
		Xml path = new Xml("path");
		path.addAttribute("scale", scale);
		for(Point point : points) {
			Xml pt = new Xml("point");
			pt.addAttribute("x", point.x);
			pt.addAttribute("y", point.y);
			path.addElement(pt);
		}
		return path;
	}
}
