/*
 * Parser element for a cutscene tag that fills the inherited CampaignItem, marked as a cutscene
 * with objectives off. It accepts level, name and the demo-only, full-only and opening flags; any
 * other attribute throws IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.IllegalAttrib;

public class CampaignLoaderElementCutscene extends CampaignLoaderElementItem {

  public CampaignLoaderElementCutscene(String elemName) {
    super(elemName);
    // Set in the constructor so they hold before any attribute arrives; none of the accepted
    // attributes changes them.
    this.campaignItem.isCutscene = true;
    this.campaignItem.showObjectives = false;
  }

  public void addAttrib(String attrib, String value) throws IllegalAttrib {
    if (attrib.equals("level")) {
      this.campaignItem.levelName = value;
    } else if (attrib.equals("isDemoOnly")) {
      this.campaignItem.isDemoOnly = BooleanParser.valueOf(value);
    } else if (attrib.equals("isFullOnly")) {
      this.campaignItem.isFullOnly = BooleanParser.valueOf(value);
    } else if (attrib.equals("name")) {
      this.campaignItem.cutsceneName = value;
    } else if (attrib.equals("isOpening")) {
      this.campaignItem.isOpening = BooleanParser.valueOf(value);
    } else {
      throw new IllegalAttrib(attrib, value);
    }
  }

}
