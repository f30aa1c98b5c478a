package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * Non-strict root, so unknown XML attributes are ignored when an event list is read back.
 */
@Root(strict=false, name="event")
public class InputEvent {
	@Attribute public InputEventType type;
	@Attribute(required=false) public int key; // for keystrokes
	/**
	 * Only characterCode is written to XML; commit() rebuilds character from it after reading.
	 */
	@Attribute(required=false) public int characterCode; // 16-bit character code (note: when serialized, this field replaces `character` field)
	/**
	 * Not serialized; stays at its default until commit() runs or the producer sets it.
	 */
	public char character; // character associated with the keyboard key
	@Attribute(required=false) public boolean isRepeat; // whether the key is being held or was just pressed
	@Attribute(required=false) public float x; // absolute X mouse position
	@Attribute(required=false) public float y; // absolute Y mouse position
	@Attribute(required=false) public float dx; // relative X mouse position (i.e. mouse movement distance)
	@Attribute(required=false) public float dy; // relative Y mouse position (i.e. mouse movement distance)
	@Attribute(required=false) public int wheelDelta; // mouse wheel delta; may be negative or positive
	@Attribute(required=false) public int button; // mouse button ID
	@Attribute(required=false) public int frame; // frame on which the event happened

	public InputEvent() {}
	
	/**
	 * Marks the event as consumed by setting its type to NONE, which leaves the other fields
	 * untouched.
	 */
	public void discard() {
		this.type = InputEventType.NONE;
	}
	
	/**
	 * Called by Simple XML after an event is deserialized; the cast keeps only the low 16 bits of
	 * characterCode.
	 */
	@Commit public void commit() {
		this.character = (char)characterCode;
	}
}
