/*
 * Parser element for a path tag: it collects point children in order and an optional scale
 * attribute, and rejects anything else.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CampaignLoaderElementPath extends ElementAdapter {

  public ArrayList<CampaignLoaderElementPathPoint> points = new ArrayList<CampaignLoaderElementPathPoint>();
  /**
   * Stays 1 when the attribute is absent; the loader copies it to the built path.
   */
  public float scale = 1.0f;

  public CampaignLoaderElementPath(String elemName) {
    super(elemName);
  }

  public void addChild(Element child) throws IllegalChild {
    if (child instanceof CampaignLoaderElementPathPoint) {
      points.add((CampaignLoaderElementPathPoint) child);
    } else {
      throw new IllegalChild(child);
    }
  }

  public void addAttrib(String attrib, String value) throws IllegalAttrib {
    if (attrib.equals("scale")) {
      // A non-numeric value makes Float.valueOf throw NumberFormatException rather than
      // IllegalAttrib.
      scale = Float.valueOf(value);
    } else {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
