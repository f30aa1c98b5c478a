/*
 * Parser element for a campaign tag. It collects level and cutscene children in document order,
 * keeps the path child and accepts only a name attribute. Any other child or attribute throws,
 * which fails the parse.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class CampaignLoaderElementCampaign extends ElementAdapter {

  public ArrayList<CampaignLoaderElementItem> items = new ArrayList<CampaignLoaderElementItem>();
  public CampaignLoaderElementPath path;
  public String name;

  public CampaignLoaderElementCampaign(String elemName) {
    super(elemName);
  }

  public void addChild(Element child) throws IllegalChild {
    if (child instanceof CampaignLoaderElementItem) {
      items.add((CampaignLoaderElementItem) child);
    } else if (child instanceof CampaignLoaderElementPath) {
      // A second path child replaces the first, so only the last one is used.
      path = (CampaignLoaderElementPath) child;
    } else {
      throw new IllegalChild(child);
    }
  }

  /**
   * name stays null if the attribute is absent.
   */
  public void addAttrib(String attrib, String value) throws IllegalAttrib {
    if (attrib.equals("name")) {
      name = value;
    } else {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
