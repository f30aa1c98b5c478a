/*
 * One sprite frame read from XML: the atlas slice name and the hotspot. slice is set after
 * loading, and move() shifts the hotspot.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "frame", strict = false)
public final class SpriteFrame implements Moveable {
	@Attribute
	public String name;
	@Attribute
	public float hotspotx;
	@Attribute
	public float hotspoty;
	public Slice slice;

	@Override
	public void move(float dx, float dy) {
		hotspotx += dx;
		hotspoty += dy;
	}
}
