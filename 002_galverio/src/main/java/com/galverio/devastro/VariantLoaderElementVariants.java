/*
 * Root element of the variants file; it collects its variant children in document order.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class VariantLoaderElementVariants extends ElementAdapter
{
	public ArrayList<VariantLoaderElementVariant> variants;

	public VariantLoaderElementVariants(String elemName)
	{
		super(elemName);
		variants = new ArrayList<VariantLoaderElementVariant>();
	}

	public void addChild(Element child) throws IllegalChild
	{
		if (child instanceof VariantLoaderElementVariant)
		{
			variants.add((VariantLoaderElementVariant) child);
		}
		else
		{
			// A child of any other type is refused by throwing IllegalChild.
			throw new IllegalChild(child);
		}
	}
}
