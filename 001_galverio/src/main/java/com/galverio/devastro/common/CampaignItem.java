/*
 * One entry in a campaign, either a playable level or a cutscene, held as public fields that the
 * loader fills and that are written back to XML. isCutscene decides which fields matter. A
 * cutscene writes its name, level, opening flag and full-only flag. A level writes its name, its
 * demo-only and full-only flags, its objectives flag and its map-visibility flags.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Xml;
import com.galverio.engine.common.XmlWriteable;

public class CampaignItem implements XmlWriteable {

  public String levelName;
  public boolean isOpening;
  public boolean isCutscene;
  public boolean isDemoOnly;
  public boolean isFullOnly;
  public boolean showOnMapDemo;
  public boolean showOnMapFull;
  public boolean showObjectives;
  public String cutsceneName;

  public String toString() {
    return "CampaignItem showOnMapDemo="+this.showOnMapDemo+" showOnMapFull="+this.showOnMapFull+" levelName="+this.levelName+" isOpening="+this.isOpening+" isCutscene="+this.isCutscene+" cutsceneName="+this.cutsceneName+" isDemoOnly="+this.isDemoOnly+" showObjectives="+showObjectives;
  }

  public Xml getXmlWriterElement() {
    Xml xml;

    // Only the fields of the chosen kind are written, so fields of the other kind, such as a
    // cutscene's isDemoOnly, do not survive a write.
    if (this.isCutscene) {
      xml = new Xml("cutscene");

      xml.addAttribute("name", this.cutsceneName);
      xml.addAttribute("level", this.levelName);
      // Booleans go through BooleanParser.toString, the counterpart of the BooleanParser.valueOf
      // used by the loader elements.
      xml.addAttribute("isOpening", BooleanParser.toString(this.isOpening));
      xml.addAttribute("isFullOnly", BooleanParser.toString(this.isFullOnly));
    } else {
      xml = new Xml("level");

      xml.addAttribute("name", this.levelName);
      xml.addAttribute("isDemoOnly", BooleanParser.toString(this.isDemoOnly));
      xml.addAttribute("isFullOnly", BooleanParser.toString(this.isFullOnly));
      xml.addAttribute("showObjectives", BooleanParser.toString(this.showObjectives));
      xml.addAttribute("showOnMapDemo", BooleanParser.toString(this.showOnMapDemo));
      xml.addAttribute("showOnMapFull", BooleanParser.toString(this.showOnMapFull));
    }

    return xml;
  }
}
