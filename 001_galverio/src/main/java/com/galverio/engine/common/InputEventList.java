/*
 * Wraps input events in one root element so the Simple XML library can read or write them as an
 * inline sequence.
 */
package com.galverio.engine.common;

import java.util.LinkedList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="events", strict=false)
class InputEventList {
	@ElementList(inline=true)
	public LinkedList<InputEvent> events = new LinkedList<InputEvent>();
	public InputEventList() {}
}
