/*
 * Handles unregistered XML elements by accepting and discarding every attribute.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;

public class FontLoaderElementAny extends ElementAdapter
{
	public FontLoaderElementAny(String elemName)
	{
		super(elemName);
	}
	
	@Override
	public void addAttrib(String attrib, String value)
	{
		
	}
}
