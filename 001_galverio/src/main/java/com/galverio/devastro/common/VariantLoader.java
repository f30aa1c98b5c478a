/*
 * Lazily created singleton that, on first use, parses res/editor/variants.xml into a
 * name-to-Variant map and then answers lookups by name. The parser maps the "variants" and
 * "variant" elements to their element classes. The root element collects the variant children, and
 * each variant is stored under its name attribute.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.XMLException;
import XMLtp.XMLtp_2;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class VariantLoader {
  private static VariantLoader instance = null;

  private HashMap<String, Variant> variants = new HashMap<String, Variant>();

  private VariantLoader() {
    loadVariants();
  }

  public static VariantLoader getInstance() {
    if (instance == null) {
      instance = new VariantLoader();
    }
    return instance;
  }

  public Variant getVariant(String name) {
    // Returns null for unknown names, and for every name if loading failed.
    return variants.get(name);
  }

  private boolean loadVariants() {
    String filename = "res/editor/variants.xml";

    try {
      XMLtp_2 parser = new XMLtp_2();
      parser.addElement("variants", VariantLoaderElementVariants.class);
      parser.addElement("variant", VariantLoaderElementVariant.class);

      Element root = parser.process(
        new InputStreamReader(
          Resources.instance.open(filename)));
      assert root instanceof VariantLoaderElementVariants;

      VariantLoaderElementVariants variantsElement = (VariantLoaderElementVariants) root;

      for (VariantLoaderElementVariant variantElement : variantsElement.variants) {
        // A later variant with the same name replaces an earlier one.
        variants.put(variantElement.variant.name, variantElement.variant);
      }

      return true;
    } catch (IOException e) {
      Log.error("Cannot load variants from " + filename);
    } catch (XMLException e) {
      Log.error("Cannot parse variant definition in " + filename, e);
    } catch (IllegalArgumentException e) {
      Log.error("Error initializing variant definition parser.", e);
    }
    // The constructor ignores this false result, so a failed load still yields an instance with an
    // empty map.
    return false;
  }
}
