/*
 * Parser element for one variant tag. It copies the name, sprite and frame attributes into a fresh
 * Variant and rejects any other attribute with IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class VariantLoaderElementVariant extends ElementAdapter {
  public Variant variant = new Variant();

  public VariantLoaderElementVariant(String elemName) {
    super(elemName);
  }

  @Override
  public void addAttrib(String attrib, String value) throws IllegalAttrib {
    if (attrib.equals("name")) {
      this.variant.name = value;
    } else if (attrib.equals("sprite")) {
      this.variant.spriteName = value;
    } else if (attrib.equals("frame")) {
      // A non-numeric frame value throws NumberFormatException.
      this.variant.spriteFrame = Integer.valueOf(value);
    } else {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
