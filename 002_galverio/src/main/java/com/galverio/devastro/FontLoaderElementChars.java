/*
 * Gathers the character child elements of a parsed font element into a list, in the order the
 * parser adds them.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;

import java.util.ArrayList;

public class FontLoaderElementChars extends ElementAdapter {
	public ArrayList<FontLoaderElementChar> chars = new ArrayList<FontLoaderElementChar>();

	public FontLoaderElementChars(final String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(final String attrib, final String value) {
	}

	@Override
	public void addChild(final Element child) {
		// Other child types and all attributes are dropped silently.
		if (child instanceof FontLoaderElementChar) {
			chars.add((FontLoaderElementChar) child);
		}
	}
}
