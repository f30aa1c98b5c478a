/*
 * Writes a path as a path element with a scale attribute and one point child per point, each
 * holding x and y. Scale has no initial value here, so it is written as 0 unless set.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class CampaignProgressPath implements XmlWriteable {
	public ArrayList<Point> points = new ArrayList<Point>();
	public float scale;

	@Override
	public XmlWriterElement getXmlWriterElement() {
		final XmlWriterElement pathElement = new XmlWriterElement("path");
		pathElement.addAttribute("scale", scale);
		for (Point point : points) {
			final XmlWriterElement pointElement = new XmlWriterElement("point");
			pointElement.addAttribute("x", point.x);
			pointElement.addAttribute("y", point.y);
			pathElement.addElement(pointElement);
		}
		return pathElement;
	}
}
