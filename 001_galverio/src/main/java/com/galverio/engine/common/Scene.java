package com.galverio.engine.common;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML-mapped scene whose actors appear as inline child elements; the list may be absent.
 */
@Root (name="Scene", strict=false)
public class Scene {
	@ElementList (inline=true, required=false)
	public ArrayList<Actor> elements = new ArrayList<Actor>();
}
