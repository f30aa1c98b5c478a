/*
 * Root parser element for the variants list. It collects each variant child in document order and
 * rejects any other child with IllegalChild.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class VariantLoaderElementVariants extends ElementAdapter {
  /**
   * The loader reads this list after parsing.
   */
  public ArrayList<VariantLoaderElementVariant> variants = new ArrayList<VariantLoaderElementVariant>();

  public VariantLoaderElementVariants(String elemName) {
    super(elemName);
  }

  @Override
  public void addChild(Element child) throws IllegalChild {
    if (child instanceof VariantLoaderElementVariant) {
      this.variants.add((VariantLoaderElementVariant) child);
    } else {
      throw new IllegalChild(child);
    }
  }

}
