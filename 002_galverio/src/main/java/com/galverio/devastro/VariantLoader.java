/*
 * Loads sprite variants from an XML file once, keyed by name, through a lazily created shared
 * instance. The parser maps the variants and variant tags to element classes, which build Variant
 * objects as they are read. The root's list is then copied into the map.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class VariantLoader
{
	/* VariantLoader is a singleton so that the variants.xml file is loaded only once
	 * and the variants are shared. */
	private static VariantLoader instance = null;
	private HashMap<String, Variant> variants;

	private VariantLoader()
	{
		variants = new HashMap<String, Variant>();
		loadVariants();
	}

	public static VariantLoader getInstance()
	{
		if (instance == null)
		{
			instance = new VariantLoader();
		}

		return instance;
	}

	/**
	 * Returns null for a name that was not loaded, including after a failed load.
	 */
	public Variant getVariant(String name)
	{
		return variants.get(name);
	}

	private boolean loadVariants()
	{
		String filename = "res/editor/variants.xml";
		Element root;

		/* Create parser object */
		try
		{
			XMLtp_2 parser = new XMLtp_2();
			parser.addElement("variants", VariantLoaderElementVariants.class);
			parser.addElement("variant", VariantLoaderElementVariant.class);

			root = parser.process(new InputStreamReader(Resources.open(filename)));

			/* Add variant definitions to variants list */
			assert root instanceof VariantLoaderElementVariants;
			VariantLoaderElementVariants variantsElement = (VariantLoaderElementVariants) root;

			for (VariantLoaderElementVariant variantElement : variantsElement.variants)
			{
				// A repeated name replaces the earlier entry, so the last definition wins.
				variants.put(variantElement.variant.name, variantElement.variant);
			}
		}
		catch (IOException ioException)
		{
			Logger.getRootLogger().error("Cannot load variants from " + filename);
			// Each failure is logged and yields false; the constructor ignores the result, so
			// getVariant then returns null for every name.
			return false;
		}
		catch (XMLException xmlException)
		{
			Logger.getRootLogger().error("Cannot parse variant definition in " + filename, xmlException);
			return false;
		}
		catch (IllegalArgumentException e)
		{
			Logger.getRootLogger().error("Error initializing variant definition parser.", e);
			return false;
		}

		return true;
	}
}
