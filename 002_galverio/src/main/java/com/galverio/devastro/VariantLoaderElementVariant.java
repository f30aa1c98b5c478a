/*
 * Builds one Variant from a variant element's attributes as the parser passes them in.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class VariantLoaderElementVariant extends ElementAdapter
{
	public Variant variant;

	public VariantLoaderElementVariant(String elemName)
	{
		super(elemName);
		variant = new Variant();
	}

	public void addAttrib(String attrib, String value) throws IllegalAttrib
	{
		if (attrib.equals("name"))
		{
			variant.name = value;
		}
		else if (attrib.equals("sprite"))
		{
			variant.spriteName = value;
		}
		else if (attrib.equals("frame"))
		{
			// A non-numeric frame makes Integer.valueOf throw NumberFormatException, which is an
			// IllegalArgumentException.
			variant.spriteFrame = Integer.valueOf(value);
		}
		else
		{
			// Any attribute other than name, sprite or frame is rejected.
			throw new IllegalAttrib(attrib, value);
		}
	}
}
