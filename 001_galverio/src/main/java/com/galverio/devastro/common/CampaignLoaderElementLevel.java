/*
 * Parser element for a level tag that fills the inherited CampaignItem from its name, objectives,
 * demo-only, full-only and map-visibility attributes; any other attribute throws IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.IllegalAttrib;

public class CampaignLoaderElementLevel extends CampaignLoaderElementItem {

  public CampaignLoaderElementLevel(String elemName) {
    super(elemName);
    // Levels show objectives by default, unlike cutscenes, and an explicit showObjectives
    // attribute overrides this; the other flags start false.
    this.campaignItem.showObjectives = true;
  }

  /**
   * isOpening is not among the accepted attributes, so it stays false for levels.
   */
  public void addAttrib(String attrib, String value) throws IllegalAttrib {
    if (attrib.equals("name")) {
      this.campaignItem.levelName = value;
    } else if (attrib.equals("showObjectives")) {
      this.campaignItem.showObjectives = BooleanParser.valueOf(value);
    } else if (attrib.equals("isDemoOnly")) {
      this.campaignItem.isDemoOnly = BooleanParser.valueOf(value);
    } else if (attrib.equals("showOnMapDemo")) {
      this.campaignItem.showOnMapDemo = BooleanParser.valueOf(value);
    } else if (attrib.equals("showOnMapFull")) {
      this.campaignItem.showOnMapFull = BooleanParser.valueOf(value);
    } else if (attrib.equals("isFullOnly")) {
      this.campaignItem.isFullOnly = BooleanParser.valueOf(value);
    } else {
      throw new IllegalAttrib(attrib, value);
    }
  }

}
