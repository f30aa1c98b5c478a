/*
 * Parser element for a point tag that stores its x and y attributes as floats; any other attribute
 * throws IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class CampaignLoaderElementPathPoint extends ElementAdapter {

  /**
   * A missing coordinate stays 0, the default value of a float field.
   */
  public float x;
  public float y;

  public CampaignLoaderElementPathPoint(String elemName) {
    super(elemName);
  }

  public void addAttrib(String attrib, String value) throws IllegalAttrib {
    if (attrib.equals("x")) {
      x = Float.valueOf(value);
    } else if (attrib.equals("y")) {
      y = Float.valueOf(value);
    } else {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
