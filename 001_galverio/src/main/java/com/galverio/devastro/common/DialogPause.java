package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;

/**
 * Mission dialog blank pause item.
 * This provides time in between other texts.
 */
public class DialogPause extends DialogItem {
	public DialogPause(float duration) {
		super(duration);
	}

	@Override
	public Xml getXmlWriterElement() {
		// The element name and attribute written here are the ones the loader reads back as a
		// pause.
		Xml element = new Xml("pause");
		element.addAttribute("duration", duration);
		return element;
	}
}
